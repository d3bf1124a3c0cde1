/*
 * Request 1447 to delete one call record: the user is named by ddpUserId and ddpPwd, and the
 * record by the other party's id and phone, the call direction and the call time. transfer passes
 * the six fields through the codec and stores what it returns, and toString prints *** in place of
 * ddpPwd.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 删除通话记录请求
 */
public final class DeleteCallLogRequest extends ProtocolMessage {

    private long ddpUserId; // 用户ID

    private String ddpPwd; // 用户密码

    private long callUserId; // 通话对方的ddp用户ID

    private String userTel; // 通话对方手机号

    /**
     * setCallDirection stores any int, without checking it against the two values noted here.
     */
    private int callDirection; // 呼叫方向 0 呼入 1 呼出

    /**
     * A plain string, handed to the codec as the caller set it, with no parsing or formatting
     * here.
     */
    private String callTime; // 通话时间

    /**
     * The record is named by the fields of its GET_CALL_LOG_LIST_ITEMS entry, in the order
     * ddpUserId, ddpPwd, callUserId, userTel, callDirection, callTime. The reply is DeleteCallLogResponse,
     * id 1448.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        ddpUserId = ps.readLong(ddpUserId);
        ddpPwd = ps.readString(ddpPwd);
        callUserId = ps.readLong(callUserId);
        userTel = ps.readString(userTel);
        callDirection = ps.readInt(callDirection);
        callTime = ps.readString(callTime);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1447;
    }

    public final void setDdpUserId(long ddpUserId) {
        this.ddpUserId = ddpUserId;
    }

    public final void setDdpPwd(String ddpPwd) {
        this.ddpPwd = ddpPwd;
    }

    public final void setCallUserId(long callUserId) {
        this.callUserId = callUserId;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setCallDirection(int callDirection) {
        this.callDirection = callDirection;
    }

    public final void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    @Override
    public final String toString() {
        return "STRU_DELETE_CALL_LOG_RQ [ddpUserId=" + ddpUserId + ", ddpPwd=***, callUserId=" + callUserId
                + ", userTel=" + userTel + ", callDirection=" + callDirection + ", callTime=" + callTime + "]";
    }
}
