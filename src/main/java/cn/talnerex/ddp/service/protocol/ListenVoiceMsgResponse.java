/*
 * Reply to command 1415 with one int result, read in transfer and exposed by getResult; toString
 * shows only that value.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 监听留言消息回复 
 */
public final class ListenVoiceMsgResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1416;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_LISTEN_VOICE_MSG_RS [result=" + result + "]";
    }
}
