/*
 * Asks under command 1433 to rename a contact, sending four strings in this order: user phone,
 * password, contact phone and new nickname. The setters fill each field before transfer, and
 * ModifyContactNicknameResponse answers under 1434.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改联系人昵称请求
 */
public final class ModifyContactNicknameRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String pwd; // 用户密码

    private String contactTel; // 联系人手机号

    private String contactNickName; // 联系人昵称

    @Override
    public final int transfer(PacketCodec ps) {
        // All four fields are strings, so fields passed in the wrong order would still compile and
        // encode without any type error.
        userTel = ps.readString(userTel);
        pwd = ps.readString(pwd);
        contactTel = ps.readString(contactTel);
        contactNickName = ps.readString(contactNickName);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1433;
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

    public final void setContactNickName(String contactNickName) {
        this.contactNickName = contactNickName;
    }

    @Override
    public final String toString() {
        // Only pwd is masked.
        return "STRU_MODIFY_CONTACT_NICKNAME_RQ [userTel=" + userTel + ", pwd=***, contactTel=" + contactTel
                + ", contactNickName=" + contactNickName + "]";
    }
}
