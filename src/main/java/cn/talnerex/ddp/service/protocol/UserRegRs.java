/*
 * Registration response with command id 1002; transfer fills the single result int.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 手机注册响应
 * 
 */
public final class UserRegRs extends ProtocolMessage
{
	/**
	 * Starts at -8, not 0 or -1, and keeps that value until transfer stores the codec's value.
	 */
	private int result = -8;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1002;
	}

	public final int getResult()
	{
		return result;
	}

	@Override
	public final String toString()
	{
		return "STRU_USER_REG_RS [result=" + result + "]";
	}
}
