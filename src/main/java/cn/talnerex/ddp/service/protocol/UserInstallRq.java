/*
 * Install-statistics request with command id 1233, answered by 1234. It carries the same channel,
 * OS type, OS version and vendor fields that end UserAuthRq, in the same order, but without the
 * phone number or check code.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 安装统计请求
 * 
 */
public final class UserInstallRq extends ProtocolMessage
{
	private String channelVer;
	private int osType;
	private String osVersion;
	private String vendor;

	@Override
	public final int transfer(PacketCodec codec)
	{
		channelVer = codec.readString(channelVer);
		osType = codec.readInt(osType);
		osVersion = codec.readString(osVersion);
		vendor = codec.readString(vendor);
		return 0;
	}

	public final void setChannelVer(String channelVer)
	{
	    this.channelVer = channelVer;
	}
	
	/**
	 * Stores 1 in osType; this is the field's only setter, so without it 0 is sent.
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
		return 1233;
	}

	@Override
	public final String toString()
	{
		return "STRU_USER_INSTALL_RQ [channelVer=" + channelVer + ", osType="
				+ osType + ", osVersion=" + osVersion + ", vendor=" + vendor
				+ "]";
	}
}
