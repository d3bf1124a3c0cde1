/*
 * Response with command id 1234 to the install report; transfer fills result, which getResult
 * returns.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 安装统计响应
 * 
 */
public final class UserInstallRs extends ProtocolMessage
{
	/**
	 * Stays -1 until transfer stores the codec's value.
	 */
	private int result = -1;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1234;
	}

	public final int getResult()
	{
		return result;
	}

	@Override
	public final String toString()
	{
		return "STRU_USER_INSTALL_RS [result=" + result + "]";
	}
}
