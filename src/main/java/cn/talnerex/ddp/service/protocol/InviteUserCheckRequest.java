/*
 * Builds a check request for command 1237 from the user's phone, the invited phone and an int
 * plsId. The setters fill the fields, and transfer passes them to the codec in that order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 邀请用户检查请求  
 */
public final class InviteUserCheckRequest extends ProtocolMessage {

    private String userTel; // 用户手机号   

    private String inviteTel; // 被邀请手机号     

    /**
     * An int here, while SendUserAdviceRequest uses a long plsId.
     */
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

    @Override
    public final int transfer(PacketCodec ps) {
        ps.readString(userTel);
        ps.readString(inviteTel);
        ps.readInt(plsId);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "STRU_INVITE_USER_CHECK_RQ [userTel=" + userTel + ", inviteTel=" + inviteTel + ", plsId=" + plsId + "]";
    }
}
