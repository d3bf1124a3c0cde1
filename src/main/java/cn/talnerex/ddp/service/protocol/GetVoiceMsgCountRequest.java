/*
 * Asks for an unread message count under command 1413, sending userId, pwd and msgType in that
 * order; GetVoiceMsgCountResponse answers under 1414.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取未读消息请求 
 */
public final class GetVoiceMsgCountRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    private int msgType; // 消息类型

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        msgType = ps.readInt(msgType);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1413;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * This is the only setter for msgType and it fixes the value at 1; without this call the field
     * goes out as 0.
     */
    public final void setMsgTypeToOne() {
        msgType = 1;
    }

    @Override
    public final String toString() {
        return "STRU_GET_VIOCE_MSG_COUNT_RQ [userId=" + userId + ", pwd=***, msgType=" + msgType + "]";
    }
}
