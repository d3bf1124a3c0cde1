/*
 * Response with command id 1056 to the profile change; transfer fills the single result int that
 * getResult returns.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改资料响应
 * 
 */
public final class ProfileUpdateRs extends ProtocolMessage
{
	private int result;

	@Override
	public final int getCommandId()
	{
		return 1056;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	public final int getResult()
	{
		return result;
	}
}
