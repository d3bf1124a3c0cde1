/*
 * Sends a single phone number string under command 1239; GetTelAreaResponse carries the answer
 * under 1240.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户电话号码请求
 */
public final class GetTelAreaRequest extends ProtocolMessage {

    private String userTel; // 用户电话号码

    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1239;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
