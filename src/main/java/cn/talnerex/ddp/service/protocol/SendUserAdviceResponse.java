/*
 * Reply to command 1241 with one int result, which stays -1 until transfer stores the codec's
 * value.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 发送用户建议回复  
 */
public final class SendUserAdviceResponse extends ProtocolMessage {

    private int result = -1; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1242;
    }

    public final int getResult() {
        return result;
    }

}
