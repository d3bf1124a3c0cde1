/*
 * Request 1449 carrying a user id and a password; transfer passes them through the codec and
 * stores what it returns, and toString prints *** in place of pwd, so the password never appears
 * in its text.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 查询免费通话时长开放方式请求
 */
public final class CheckFreeCallTimeRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 用户密码

    /**
     * Two fields, userId then pwd. The reply is CheckFreeCallTimeResponse, id 1450.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1449;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final String toString() {
        // Only userId is printed.
        return "STRU_CHECK_FREE_CALL_TIME_RQ [userId=" + userId + ", pwd=***]";
    }
}
