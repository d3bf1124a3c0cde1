/*
 * Asks for a user's detailed profile as command 1027, answered by UserDetailResponse (1028); the
 * caller sets userId and friendId, which transfer passes through the codec.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取用户详细资料请求
 */
public final class UserDetailRequest extends ProtocolMessage
{
	private long userId;
	private long friendId;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// Two longs in a row: userId first, then friendId.
		userId = codec.readLong(userId);
		friendId = codec.readLong(friendId);
		return 0;
	}

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final void setFriendId(long friendId)
	{
		this.friendId = friendId;
	}

	@Override
	public final int getCommandId()
	{
		return 1027;
	}
}
