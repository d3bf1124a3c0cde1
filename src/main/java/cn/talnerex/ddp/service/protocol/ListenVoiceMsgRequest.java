/*
 * Sends userId, pwd and msgType under command 1415, the same layout GetVoiceMsgCountRequest uses
 * under 1413.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 监听留言消息请求 
 */
public final class ListenVoiceMsgRequest extends ProtocolMessage {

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
        return 1415;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * This is the only way to set msgType, and it fixes the value at 3 where
     * GetVoiceMsgCountRequest uses 1; left unset, the field goes out as 0.
     */
    public final void setMsgTypeToThree() {
        msgType = 3;
    }

    @Override
    public final String toString() {
        return "STRU_LISTEN_VOICE_MSG_RQ [userId=" + userId + ", pwd=***, msgType=" + msgType + "]";
    }
}
