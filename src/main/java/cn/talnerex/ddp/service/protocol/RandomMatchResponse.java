/*
 * Reply to command 1405 with one int result, read in transfer and returned by getResult; it is 0
 * until then.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 随机匹配回复
 */
public final class RandomMatchResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1406;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_RANDOM_MATCH_RS [result=" + result + "]";
    }
}
