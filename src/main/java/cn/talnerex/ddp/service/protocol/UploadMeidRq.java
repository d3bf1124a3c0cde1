/*
 * Request with command id 1251, answered by 1252, that sends a phone number and a MEID string;
 * transfer passes userTel first and meid second, and toString shows both.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 上传MEID请求
 * 
 */
public final class UploadMeidRq extends ProtocolMessage
{
	private String userTel;
	private String meid;

	@Override
	public final int getCommandId()
	{
		return 1251;
	}

	@Override
	public final int transfer(PacketCodec codec)
	{
		userTel = codec.readString(userTel);
		meid = codec.readString(meid);
		return 0;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setMeid(String meid)
	{
		this.meid = meid;
	}

	@Override
	public final String toString()
	{
		return "STRU_UPLOAD_MEID_RQ [userTel=" + userTel + ", meid=" + meid
				+ "]";
	}
}
