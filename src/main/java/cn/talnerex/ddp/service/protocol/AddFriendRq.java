/*
 * Request with command id 1051 carrying a user id, a password and an account id; transfer passes
 * the three fields through the codec and stores each value it returns.
 */
package cn.talnerex.ddp.service.protocol;

public final class AddFriendRq extends ProtocolMessage
{
	private long userId;
	private String pwd;

	@Override
	public final int transfer(PacketCodec codec)
	{
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		// accountId is declared last but goes third on the wire, after pwd.
		accountId = codec.readLong(accountId);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1051;
	}

	public final void setUserId(long id)
	{
		this.userId = id;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public final void setAccountId(long accountId)
	{
		this.accountId = accountId;
	}

	private long accountId;
}
