package cn.talnerex.ddp.service.protocol;

/**
 * 用户反馈请求
 * 
 */
public final class ContactUploadCheckRq extends ProtocolMessage
{
	private String content;
	private String contact;

	@Override
	public final int transfer(PacketCodec codec)
	{
		// Carries no userId or pwd, only content then contact.
		content = codec.readString(content);
		contact = codec.readString(contact);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1425;
	}

	public final void setContent(String content)
	{
		this.content = content;
	}

	public final void setContact(String contact)
	{
		this.contact = contact;
	}
}
