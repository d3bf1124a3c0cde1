/*
 * Asks for a user's situation under command 1409 by sending userId, then pwd; GetSituationResponse
 * answers under 1410.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取状态请求
 */
public final class GetSituationRequest extends ProtocolMessage {

    private long userId; // 用户ID 用户ID

    private String pwd; // 密码

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1409;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final String toString() {
        // pwd is masked as *** in the log string.
        return "STRU_SET_SITUATION_RQ [userId=" + userId + ", pwd=***]";
    }
}
