/*
 * Voice-file upload request with command id 1411, answered by 1412. transfer passes the sender's
 * user id, the password and the target toId, which is two longs around a string, and toString
 * masks the password.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传语音文件请求
 * 
 */
public final class UploadVoiceMsgRq extends ProtocolMessage
{
	private long userId;
	private String pwd;
	private long toId;

	public final void setUserId(long userId)
	{
		this.userId = userId;
	}

	public final void setPwd(String pwd)
	{
		this.pwd = pwd;
	}

	public final void setToId(long toId)
	{
		this.toId = toId;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userId = codec.readLong(userId);
		pwd = codec.readString(pwd);
		toId = codec.readLong(toId);
		return 0;
	}

	@Override
	public final int getCommandId()
	{
		return 1411;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_VOICE_MSG_RQ [userId=" + userId + ", pwd=***"
				+ ", toId=" + toId + "]";
	}
}
