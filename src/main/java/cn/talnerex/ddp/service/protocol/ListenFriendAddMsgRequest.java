/*
 * Sends userId, then pwd, under command 1419; ListenFriendAddMsgResponse answers under 1420.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 监听加好友消息请求  
 */
public final class ListenFriendAddMsgRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    @Override
    public final int transfer(PacketCodec ps) {
        // GetSituationRequest and RegisterVipRequest send the same two fields in the same order,
        // so only the command id tells them apart.
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1419;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final String toString() {
        return "STRU_LISTEN_FRIEND_ADD_MSG_RQ [userId=" + userId + ", pwd=***]";
    }
}
