/*
 * Decodes the reply to command 1409: result, then situation, both ints taken from the codec in
 * that order and exposed through getters.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取对方状态回复 
 */
public final class GetSituationResponse extends ProtocolMessage {

    /**
     * Both fields stay 0 until transfer runs.
     */
    private int result; // 结果 

    private int situation; // 状态 

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        situation = ps.readInt(situation);
        return 0;
    }

    /**
     * Answers command 1409, GetSituationRequest.
     */
    @Override
    public final int getCommandId() {
        return 1410;
    }

    public final int getResult() {
        return result;
    }

    public final int getSituation() {
        return situation;
    }

    @Override
    public final String toString() {
        return "STRU_GET_SITUATION_RS [result=" + result + ", situation=" + situation + "]";
    }
}
