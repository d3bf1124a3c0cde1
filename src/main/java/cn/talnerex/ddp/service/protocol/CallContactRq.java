/*
 * Request 1421 carrying the user's phone, the contact's phone and a code type; transfer passes
 * them through the codec in that order and stores each value it returns.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫联系人请求
 * 
 */
public final class CallContactRq extends ProtocolMessage
{
	private String userTel;
	private String contactTel;
	/**
	 * Can be changed only through setCodeTypeSms.
	 */
	private int codeType;

	@Override
	public final int getCommandId()
	{
		return 1421;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userTel = codec.readString(userTel);
		contactTel = codec.readString(contactTel);
        codeType = codec.readInt(codeType);
		return 0;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setContactTel(String contactTel)
	{
		this.contactTel = contactTel;
	}

	public final void setCodeTypeSms()
	{
	    // codeType is 0 unless this sets it to 5; it is sent after contactTel.
	    codeType = 5;
	}
}
