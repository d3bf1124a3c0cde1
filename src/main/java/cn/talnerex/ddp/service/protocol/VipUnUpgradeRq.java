/*
 * Request with command id 1067, answered by 1068, that sends a user id and a password; toString
 * masks the password and repeats the command id as HEADER.
 */
package cn.talnerex.ddp.service.protocol;

public final class VipUnUpgradeRq extends ProtocolMessage
{
	private long userId;
	private String pwd;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// Same layout as AddFriendRq without accountId: userId then pwd.
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1067;
	}

	public final void setUserId(long id)
	{
		this.userId = id;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	@Override
	public final String toString()
	{
		// HEADER is written here as a literal, so it has to be kept in step with getCommandId.
		return new StringBuffer().append("{STRU_VIP_UN_UPGRADE_RQ:")
				.append(" userId=" + this.userId).append(" userPwd=***")
				.append(" HEADER=1067").toString();
	}
}
