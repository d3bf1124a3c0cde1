package cn.talnerex.ddp.service.protocol;

public final class DeleteFriendRequest extends ProtocolMessage {

	private long userId;
	private String pwd;
	private long timeStamp;
	
	@Override
	public final int transfer(PacketCodec codec) {
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		timeStamp = codec.readLong(timeStamp);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1053;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public final void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}
	
}
