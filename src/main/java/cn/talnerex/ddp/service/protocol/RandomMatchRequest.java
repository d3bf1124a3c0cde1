/*
 * Sends only the user's phone string under command 1405, and RandomMatchResponse answers under
 * 1406; toString prints the phone in full.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 随机匹配请求 
 */
public final class RandomMatchRequest extends ProtocolMessage {

    private String userTel; // 用户手机号

    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        return 0;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    @Override
    public final int getCommandId() {
        return 1405;
    }

    @Override
    public final String toString() {
        return "STRU_RANDOM_MATCH_RQ [userTel=" + userTel + "]";
    }
}
