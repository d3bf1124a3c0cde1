/*
 * Changes a friend's remark under command 1107, sending userId, pwd, friendId and remark in that
 * order; ModifyFriendRemarkResponse answers under 1108.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改好友备注请求  
 */
public final class ModifyFriendRemarkRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 密码

    private long friendId; // 好友ID

    private String remark; // 备注

    @Override
    public final int transfer(PacketCodec ps) {
        // The types alternate: userId is a long, pwd a string, friendId a long and remark a
        // string.
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        friendId = ps.readLong(friendId);
        remark = ps.readString(remark);
        return 0;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public final int getCommandId() {
        return 1107;
    }

    @Override
    public final String toString() {
        // pwd is masked, while the remark text prints in full.
        return "STRU_MODIFY_FRIEND_REMARK_RQ [userId=" + userId + ", pwd=***, friendId=" + friendId
                + ", remark=" + remark + "]";
    }
}
