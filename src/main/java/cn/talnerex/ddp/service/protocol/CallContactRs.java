package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫联系人响应
 * 
 */
public final class CallContactRs extends ProtocolMessage
{
	private int result;
	private long expireTime;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// expireTime is a long read right after result.
		expireTime = codec.readLong(expireTime);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1422;
	}

	public final int getResult()
	{
		return result;
	}

	public final long getExpireTime()
	{
		return expireTime;
	}
}
