package cn.talnerex.ddp.service.protocol;

public final class EnterChatRoomResponse extends ProtocolMessage {

	private int count;
	
	@Override
	public final int transfer(PacketCodec codec) {
		count = codec.readInt(count);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1012;
	}

	public final int getCount() {
		return count;
	}

}
