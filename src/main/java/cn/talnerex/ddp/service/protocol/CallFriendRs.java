/*
 * Reply 1016 to CallFriendRq with an int result and a long call duration; the layout is the same
 * as CallContactRs, and only getCommandId differs.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫好友响应
 * 
 */
public final class CallFriendRs extends ProtocolMessage
{
	private int result;
	private long callDuration;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		// result then callDuration; getCallDuration returns 0 until transfer.
		callDuration = codec.readLong(callDuration);
		return 0;
	}

	public final long getCallDuration()
    {
        return callDuration;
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
