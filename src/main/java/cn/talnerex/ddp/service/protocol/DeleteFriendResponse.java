/*
 * Reply 1054 to DeleteFriendRequest; getResult returns the one int that transfer stores, or 0
 * before transfer runs.
 */
package cn.talnerex.ddp.service.protocol;

public final class DeleteFriendResponse extends ProtocolMessage {

	private int result;
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1054;
	}

	public final int getResult() {
		return result;
	}
	
}
