/*
 * Request 1017 sends a long user id, a password and a long timestamp, in that order.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetFriendListRequest extends ProtocolMessage {

	private long userId;
	private String pwd;
	private long timeStamp;
	
	@Override
	public final int transfer(PacketCodec codec) {
		// Same field types and order as DeleteFriendRequest; only the command id differs.
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		// The timestamp is written as a decimal long; if setTimeStamp is never called, 0 is sent.
		timeStamp = codec.readLong(timeStamp);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1017;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
}
