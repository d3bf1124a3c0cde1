/*
 * Starts a group talk under command 1443 with the user's phone, password, a count and a list of
 * invitees. transfer passes the three header fields, then each MultiTalkItem's phone string and
 * user id long. MultiTalkResponse answers under 1444.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.model.MultiTalkItem;

import java.util.ArrayList;

/**
 * 发起群聊请求  
 */
public final class MultiTalkRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String pwd; // 密码

    private int count; // 数量

    /**
     * Has no initial value, so setList must run before transfer, which calls list.size().
     */
    private ArrayList list; // 列表

    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        pwd = ps.readString(pwd);
        count = ps.readInt(count);
        MultiTalkItem item;
        // The loop length comes from list.size(), not from count.
        for (int i = 0; i < list.size(); i++) {
            item = (MultiTalkItem) list.get(i);
            item.setInviteTel(ps.readString(item.getInviteTel()));
            item.setInviteUserId(ps.readLong(item.getInviteUserId()));
        }
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1443;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final String toString() {
        return "STRU_MULTI_TALK_RQ [userTel=" + userTel + ", pwd=***, count=" + count + ", list=" + list
                + "]";
    }
}
