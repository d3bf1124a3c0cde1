/*
 * Single-int reply to CallUserRequest; its result starts at -1 where most replies here start at 0,
 * so a 0 from getResult came from transfer.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫用户回复
 */
public final class CallUserResponse extends ProtocolMessage {

    /**
     * -1 until transfer reads the reply.
     */
    private int result = -1; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1014;
    }

    public final int getResult() {
        return result;
    }

}
