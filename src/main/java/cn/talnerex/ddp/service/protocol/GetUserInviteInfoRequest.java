/*
 * Requests a user's invite counts under command 1455 by passing userId, then pwd;
 * GetUserInviteInfoResponse answers under 1456.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取用户邀请信息请求
 */
public final class GetUserInviteInfoRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        return 0;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public final int getCommandId() {
        return 1455;
    }

    @Override
    public final String toString() {
        // The password shows only as *** here.
        return "STRU_GET_USER_INVITE_INFO_RQ [userId=" + userId + ", pwd=***]";
    }
}
