/*
 * Invite request sent under command 1231 with four fields: user phone, password, invited phone and
 * an int plsId. InviteUserResponse answers under 1232.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 邀请用户请求
 */
public final class InviteUserRequest extends ProtocolMessage {

    private String userTel; // 用户手机号 

    private String pwd; // 密码 

    private String inviteTel; // 被邀请手机号 

    private int plsId; // 邀请ID

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setInviteTel(String inviteTel) {
        this.inviteTel = inviteTel;
    }

    public final void setPlsId(int plsId) {
        this.plsId = plsId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final int transfer(PacketCodec ps) {
        // The field order matches InviteUserCheckRequest, except that pwd sits between the two
        // phone numbers.
        ps.readString(userTel);
        ps.readString(pwd);
        ps.readString(inviteTel);
        ps.readInt(plsId);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1231;
    }

    @Override
    public final String toString() {
        // pwd is masked, while both phone numbers and plsId print in full.
        return "STRU_INVITE_USER_RQ [userTel=" + userTel + ", pwd=***, inviteTel=" + inviteTel + ", plsId="
                + plsId + "]";
    }
}
