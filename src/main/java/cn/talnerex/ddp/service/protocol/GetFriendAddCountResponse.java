/*
 * Decodes reply 1418 as two ints, a result code and then a message count.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetFriendAddCountResponse extends ProtocolMessage {

	private int result;
	private int msgCount;
	
	@Override
	public final int transfer(PacketCodec codec) {
		result = codec.readInt(result);
		// If the count field is empty, msgCount keeps its prior value, which is 0 on a new
		// instance.
		msgCount = codec.readInt(msgCount);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1418;
	}

	public final int getResult() {
		return result;
	}

	public final int getMsgCount() {
		return msgCount;
	}

	@Override
	public final String toString() {
		return "STRU_GET_FRIEND_ADD_COUNT_RS [result=" + result
				+ ", msgCount=" + msgCount + "]";
	}
	
	
}
