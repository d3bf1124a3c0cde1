/*
 * Asks under command 1221 whether a newer client version exists, sending the phone, version, os
 * type, os version and vendor in that order. UpdateCheckResponse answers under 1222.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 版本更新请求
 */
public final class UpdateCheckRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String version;

	/**
	 * The only setter is setOsTypeToOne, which fixes the value at 1; otherwise it goes out as 0.
	 */
	private int osType;

    private String osVersion;

    private String vendor;

    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        version = ps.readString(version);
        osType = ps.readInt(osType);
        osVersion = ps.readString(osVersion);
        vendor = ps.readString(vendor);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1221;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setOsTypeToOne() {
        osType = 1;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public final String toString() {
        // There is no password field here, so every value prints in full.
        return "STRU_GET_UPDATECHECK_VERSION_RQ [userTel=" + userTel + ", version=" + version + ", osType=" + osType
                + ", osVersion=" + osVersion + ", vendor=" + vendor + "]";
    }

}
