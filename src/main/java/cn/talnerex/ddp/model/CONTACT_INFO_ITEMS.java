/*
 * Holds one address-book contact as a serializable bean. It keeps the phone number and nickname as
 * text plus an integer invite flag, all set and read through plain accessors with no checks.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 通讯录联系人
 */
public final class CONTACT_INFO_ITEMS implements Serializable {

    private String contactTel;
    private String contactNick;
    private int inviteFlag;

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactNick() {
        return contactNick;
    }

    public void setContactNick(String contactNick) {
        this.contactNick = contactNick;
    }

    public int getInviteFlag() {
        return inviteFlag;
    }

    public void setInviteFlag(int inviteFlag) {
        this.inviteFlag = inviteFlag;
    }

}
