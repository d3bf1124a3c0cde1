package cn.talnerex.ddp.service.protocol;

/**
 * 用户设定回复
 */
public final class UserSettingResponse extends ProtocolMessage {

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
