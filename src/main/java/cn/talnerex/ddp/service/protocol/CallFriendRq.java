/*
 * Request 1015 carrying a phone number and a user id; transfer passes them through the codec as a
 * string and then a long, and stores what comes back.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫好友请求
 * 
 */
public final class CallFriendRq extends ProtocolMessage
{
	private String userTel;
    private long userId;
	
	@Override
	public final int transfer(PacketCodec codec)
	{
		// userTel goes before userId, the reverse of most requests here.
		userTel = codec.readString(userTel);
		userId = codec.readLong(userId);
		return 0;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setUserId(long userId)
    {
        this.userId = userId;
    }

	@Override
	public final int getCommandId()
	{
		return 1015;
	}
}
