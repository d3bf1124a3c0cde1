/*
 * Request 1425 that names the user by phone and password; transfer passes the two strings through
 * the codec and stores what it returns, and ContactUploadCheckRs (1426) holds the reply.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 通讯录上传检查请求
 * 
 */
public final class ContactUploadCheckRq extends ProtocolMessage
{
	private String userTel;
	private String pwd;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// Carries no userId, only userTel then pwd.
		userTel = codec.readString(userTel);
		pwd = codec.readString(pwd);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1425;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}
}
