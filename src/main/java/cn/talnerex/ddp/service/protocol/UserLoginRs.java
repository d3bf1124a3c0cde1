/*
 * Login response with command id 1004; transfer reads result, accountId, userId, a new-version
 * download path and a new-version description, and a getter exposes each one.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户登录响应
 * 
 */
public final class UserLoginRs extends ProtocolMessage
{
	private int result;
	private long accountId;
	/**
	 * Read with readInt, not readLong as userId is in the other messages shown, so changing its
	 * type also changes the packet layout.
	 */
	private int userId;
	private String newVersionPath;
	private String newVersionDesc;

	@Override
	public final int transfer(PacketCodec codec)
	{
		result = codec.readInt(result); // 结果码
		accountId = codec.readLong(accountId); // 账户ID
		userId = codec.readInt(userId); // 用户ID
		newVersionPath = codec.readString(newVersionPath); // 新版本下载路径
		newVersionDesc = codec.readString(newVersionDesc); // 最新版本描述
		return 0;
	}

	public final int getResult()
	{
		return result;
	}

	public final long getAccountId()
	{
		return accountId;
	}
	
	public final int getUserId()
	{
		return userId;
	}

	@Override
	public final int getCommandId()
	{
		return 1004;
	}

	public final String getNewVersionPath()
	{
		return this.newVersionPath;
	}

	public final String getNewVersionDesc()
	{
		return this.newVersionDesc;
	}

	@Override
	public final String toString()
	{
		// Built with a StringBuffer, and every field is printed.
		return new StringBuffer("STRU_USER_LOGIN_RS:")
				.append("result=" + result)
				.append(",accountId=" + accountId)
				.append(",userId=" + userId)
				.append(",newVersionPath=" + newVersionPath)
				.append(",newVersionDesc=" + newVersionDesc).toString();
	}
}
