package cn.talnerex.ddp.service.protocol;

public final class GetCallContactRequest extends ProtocolMessage {

	private String userTel;
	private String pwd;
	private String contactTel;
	
	@Override
	public final int transfer(PacketCodec codec) {
		// Wire order is phone, password, contact phone; null strings go out as empty fields.
		userTel = codec.readString(userTel);
		pwd = codec.readString(pwd);
		contactTel = codec.readString(contactTel);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1423;
	}

	public final void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}
	
}
