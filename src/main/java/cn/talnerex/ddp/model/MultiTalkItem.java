/*
 * Mutable holder for one invited contact: the invited phone number and the invitee's ddp user id,
 * with accessors and a debug toString.
 */
package cn.talnerex.ddp.model;

/**
 * 邀请的联系人
 * 
 */
public final class MultiTalkItem {

    // 邀请的电话号码
    private String inviteTel;
    // 邀请的ddp用户id
    private long inviteUserId;

    /**
     * Leaves inviteTel null and inviteUserId 0, to be filled through the setters.
     */
    public MultiTalkItem() {
    }

    public MultiTalkItem(String inviteTel, long inviteUserId) {
        this.inviteTel = inviteTel;
        this.inviteUserId = inviteUserId;
    }

    public String getInviteTel() {
        return inviteTel;
    }

    public void setInviteTel(String inviteTel) {
        this.inviteTel = inviteTel;
    }

    public long getInviteUserId() {
        return inviteUserId;
    }

    public void setInviteUserId(long inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    @Override
    public String toString() {
        return "MultiTalkItem [inviteTel=" + inviteTel + ", inviteUserId=" + inviteUserId + "]";
    }

}
