package cn.talnerex.ddp.service.protocol;

/**
 * 获取通讯录导入方式请求
 */
public final class GetContactImportTypeRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    private String pwd; // 用户密码

    /**
     * Sent during registration, before the user id is known, so the user is named by phone number.
     * The reply is GetContactImportTypeResponse, id 1446.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1445;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public final String toString() {
        return "STRU_GET_CONTACT_IMPORT_TYPE_RQ [userTel=" + userTel + ", pwd=***]";
    }
}
