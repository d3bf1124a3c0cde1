/*
 * Reply 1422 to CallContactRq holding a result code and a call duration; both getters return 0
 * until transfer has stored the values the codec yields.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫联系人响应
 * 
 */
public final class CallContactRs extends ProtocolMessage
{
	private int result;
	private long callDuration;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// callDuration is a long read right after result.
		callDuration = codec.readLong(callDuration);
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

	public final long getCallDuration()
	{
		return callDuration;
	}
}
