/*
 * Login request with command id 1003, answered by 1004. The setters fill phone number, password,
 * client version, OS type, OS version and vendor, and transfer passes them to the codec in that
 * order, with osType the only int. The field sequence matches UserAuthRq, except that pwd and
 * version take the places of checkCode and channelVer.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户登录请求
 *
 */
public final class UserLoginRq extends ProtocolMessage
{
    private String userTel;
    private String pwd;
    private String version;
    private int osType;
    private String osVersion;
    private String vendor;  // 手机机型名称

    @Override
    public final int transfer(PacketCodec codec)
    {
        userTel = codec.readString(userTel);
        pwd = codec.readString(pwd);
        version = codec.readString(version);
        osType = codec.readInt(osType);
        osVersion = codec.readString(osVersion);
        vendor = codec.readString(vendor);
        return 0;
    }

    public final void setUserTel(String userTel)
    {
        this.userTel = userTel;
    }
    
    public final void setPwd(String pwd)
    {
        this.pwd = pwd;
    }

    public final void setVersion(String version)
    {
        this.version = version;
    }

    public final void setVendor(String vendor)
    {
        this.vendor = vendor;
    }

    public final void setOsTypeAndroid()
    {
        this.osType = 1;
    }

    public final void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    @Override
    public final int getCommandId()
    {
        return 1003;
    }

    @Override
    public final String toString()
    {
        // The printed form masks pwd, labels osType as osInfo and leaves out osVersion.
        return new StringBuffer("STRU_USER_LOGIN_RQ:")
            .append("userTel=" + userTel)
            .append(",pwd=***")
            .append(",version=" + version)
            .append(",osInfo=" + osType)
            .append(",vendor=" + vendor).toString();
    }
}
