/*
 * Phone-registration request with command id 1001, answered by 1002; transfer passes only the
 * userTel string to the codec.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 手机注册请求
 */
public final class UserRegRq extends ProtocolMessage
{
    private String userTel;

    public final void setUserTel(String userTel)
    {
        this.userTel = userTel;
    }
    
    @Override
    public final int transfer(PacketCodec codec)
	{
		userTel = codec.readString(userTel);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1001;
	}
}
