/*
 * Sends userId, then pwd, under command 1065, and RegisterVipResponse answers under 1066; this
 * request defines no toString of its own.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 注册VIP请求
 */
public final class RegisterVipRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private String pwd; // 用户密码

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        pwd = ps.readString(pwd);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1065;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPwd(String pwd) {
        this.pwd = pwd;
    }

}
