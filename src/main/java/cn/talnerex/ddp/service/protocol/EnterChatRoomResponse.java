/*
 * Reply with command id 1012 holding one int result; getResult returns what transfer stored, or 0
 * before it runs.
 */
package cn.talnerex.ddp.service.protocol;

public final class EnterChatRoomResponse extends ProtocolMessage {

	private int result;
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1012;
	}

	public final int getResult() {
		return result;
	}

}
