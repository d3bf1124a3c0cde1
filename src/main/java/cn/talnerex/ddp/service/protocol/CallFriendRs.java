package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫好友响应
 * 
 */
public final class CallFriendRs extends ProtocolMessage
{
	private int result;
	private long userId;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// result then userId; getUserId returns 0 until transfer.
		userId = codec.readLong(userId);
		return 0;
	}

	public final long getUserId()
    {
        return userId;
    }
	
	@Override
	public final int getCommandId()
	{
		return 1016;
	}

	public final int getResult()
	{
		return result;
	}
}
