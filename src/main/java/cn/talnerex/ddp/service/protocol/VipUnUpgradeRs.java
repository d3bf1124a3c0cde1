/*
 * Response with command id 1068 that reads one result int through transfer.
 */
package cn.talnerex.ddp.service.protocol;

public final class VipUnUpgradeRs extends ProtocolMessage
{
	private int result;
	
	/**
	 * Per-instance constants, 0 and -2, set in the constructor so that callers can compare
	 * getResult() against them.
	 */
	public final int successCode;
	public final int failureCode;

	public VipUnUpgradeRs()
	{
		successCode = 0;
		failureCode = -2;
	}
	
	public final int getResult()
	{
		return result;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1068;
	}

	@Override
	public final String toString()
	{
		return new StringBuffer().append("{STRU_VIP_UN_UPGRADE_RS:")
				.append(" HEADER=1068")
				.append(" result=" + this.result)
				.append("}").toString();
	}
}
