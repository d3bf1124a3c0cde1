/*
 * Carries a phone number and password under command 1235; transfer passes userTel, then pwd,
 * through the codec and keeps each returned value.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 活动专区请求
 */
public final class ActivityZoneRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String pwd; // 密码

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1235;
    }

    @Override
    public final String toString() {
        // The password prints as *** so this string never holds it.
        return "STRU_ACTIVITY_ZONE_RQ [userTel=" + userTel + ", pwd=***]";
    }
}
