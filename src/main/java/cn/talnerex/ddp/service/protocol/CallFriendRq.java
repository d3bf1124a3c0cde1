package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫好友请求
 * 
 */
public final class CallFriendRq extends ProtocolMessage
{
	private String token;
    private long userId;
	
	@Override
	public final int transfer(PacketCodec codec)
	{
		// Token goes before userId, the reverse of most requests here.
		token = codec.readString(token);
		userId = codec.readLong(userId);
		return 0;
	}

	public final void setToken(String token)
	{
		this.token = token;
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
