/*
 * Reply to command 1407 holding a single int result, read in transfer and returned by getResult.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 设置状态回复
 */
public final class SetSituationResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1408;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_SET_SITUATION_RS [result=" + result + "]";
    }
}
