/*
 * Request 1053 carrying a user id, a password and a friend id; transfer passes them through the
 * codec in that order and stores what it returns, and DeleteFriendResponse (1054) holds the reply.
 */
package cn.talnerex.ddp.service.protocol;

public final class DeleteFriendRequest extends ProtocolMessage {

	private long userId;
	private String pwd;
	private long friendId;
	
	@Override
	public final int transfer(PacketCodec codec) {
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		friendId = codec.readLong(friendId);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1053;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setFriendId(long friendId) {
		this.friendId = friendId;
	}
	
}
