/*
 * Authentication request with command id 1203, answered by 1204. It carries a phone number, check
 * code, channel version, OS type, OS version and vendor. transfer passes them to the codec in that
 * order: five strings, with the osType int in fourth place.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户认证请求
 */
public final class UserAuthRq extends ProtocolMessage
{
	private String userTel;
	private String checkCode;
	private String channelVer;
	private int osType;
	private String osVersion;
	private String vendor;

	@Override
	public final int transfer(PacketCodec codec)
	{
		userTel = codec.readString(userTel);
		checkCode = codec.readString(checkCode);
		channelVer = codec.readString(channelVer);
		osType = codec.readInt(osType);
		osVersion = codec.readString(osVersion);
		vendor = codec.readString(vendor);
		return 0;
	}

	public final void setUserTel(String userTel)
	{
		this.userTel = userTel;
	}

	public final void setCheckCode(String checkCode)
	{
		this.checkCode = checkCode;
	}

	public final void setChannelVer(String channelVer)
	{
		this.channelVer = channelVer;
	}

	/**
	 * The only setter for osType; it stores 1, and if it is not called, osType goes out as 0.
	 */
	public final void setOsTypeAndroid()
	{
		this.osType = 1;
	}

	public final void setOsVersion(String osVersion)
	{
		this.osVersion = osVersion;
	}

	public final void setVendor(String vendor)
	{
		this.vendor = vendor;
	}

	@Override
	public final int getCommandId()
	{
		return 1203;
	}

	@Override
	public final String toString()
	{
		return "STRU_USER_AUTH_RQ [userTel=" + userTel + ", checkCode="
				+ checkCode + ", channelVer=" + channelVer + ", osType="
				+ osType + ", osVersion=" + osVersion + ", vendor=" + vendor
				+ "]";
	}
}
