/*
 * Reply to command 1443 carrying one int result, which holds -1 until transfer stores the codec's
 * value.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 发起群聊回复 
 */
public final class MultiTalkResponse extends ProtocolMessage {

    private int result = -1; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1444;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_MULTI_TALK_RS [result=" + result + "]";
    }
}
