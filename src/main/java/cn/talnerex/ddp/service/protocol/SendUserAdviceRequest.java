/*
 * Sends a user's advice text with client details under command 1241, and SendUserAdviceResponse
 * answers under 1242. Callers fill each field through the setters. transfer then passes all nine
 * fields to the codec in a fixed order: user id, password, phone, plsId, advice, then version, os
 * type, os version and vendor.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 发送用户建议请求  
 */
public final class SendUserAdviceRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    private String userTel; // 手机号码

    /**
     * A long here, while the invite requests use an int plsId.
     */
    private long plsId; // 标识

    private String advice; // 建议

    private String version;

	/**
	 * Can only be set to 1, through setOsTypeToOne; left alone, it goes out as 0.
	 */
	private int osType;

    private String osVersion;

    private String vendor;

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setPlsId(long plsId) {
        this.plsId = plsId;
    }

    public final void setAdvice(String advice) {
        this.advice = advice;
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
    public final int transfer(PacketCodec ps) {
        // The last four fields repeat the layout UpdateCheckRequest sends after its phone number:
        // version, osType, osVersion and vendor.
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        userTel = ps.readString(userTel);
        plsId = ps.readLong(plsId);
        advice = ps.readString(advice);
        version = ps.readString(version);
        osType = ps.readInt(osType);
        osVersion = ps.readString(osVersion);
        vendor = ps.readString(vendor);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1241;
    }

    @Override
    public final String toString() {
        // pwd is masked, and every other field, the advice text included, prints in full.
        return "STRU_SEND_USER_ADVICE_RQ [userId=" + userId + ", pwd=***, userTel=" + userTel + ", plsId="
                + plsId + ", advice=" + advice + ", version=" + version + ", osType=" + osType + ", osVersion="
                + osVersion + ", vendor=" + vendor + "]";
    }
}
