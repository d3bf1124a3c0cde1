/*
 * Sign-in response with command id 1454; transfer reads one int into result, which holds 0 until
 * then.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户签到响应
 * 
 */
public final class SignInRs extends ProtocolMessage
{
	private int result;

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

	@Override
	public final int getCommandId()
	{
		return 1454;
	}

	@Override
	public final String toString()
	{
		return "STRU_SIGN_IN_RS [result=" + result + "]";
	}
}
