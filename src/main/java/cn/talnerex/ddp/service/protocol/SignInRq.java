/*
 * Sign-in request with command id 1453, answered by 1454; transfer passes the user id as a long
 * and then the password, and toString masks the password.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户签到请求
 */
public final class SignInRq extends ProtocolMessage
{
	private long userId;
	private String pwd;

	@Override
	public final int transfer(PacketCodec codec)
	{
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		return 0;
	}

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	@Override
	public final int getCommandId()
	{
		return 1453;
	}

	@Override
	public final String toString()
	{
		return "STRU_SIGN_IN_RQ [userId=" + userId + ", pwd=***]";
	}
}
