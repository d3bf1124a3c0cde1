/*
 * Request 1429 to delete a contact: the user is named by phone and password and the contact by
 * phone, all three as strings. transfer passes them through the codec and stores what it returns,
 * and toString prints *** in place of pwd.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 删除联系人请求
 */
public final class DeleteContactRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String pwd; // 用户密码

    /**
     * Only the contact's phone identifies the contact; no contact id is sent.
     */
    private String contactTel; // 联系人手机号

    /**
     * Three strings, in the order userTel, pwd, contactTel. The reply is DeleteContactResponse, id 1430.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        pwd = ps.readString(pwd);
        contactTel = ps.readString(contactTel);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1429;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public final void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    @Override
    public final String toString() {
        return "STRU_DELETE_CONTACT_RQ [userTel=" + userTel + ", pwd=***, contactTel=" + contactTel + "]";
    }
}
