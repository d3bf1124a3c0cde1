/*
 * Reply to DeleteCallLogRequest with one int result; transfer stores the codec's value, and
 * getResult and toString both report it.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 删除通话记录回复
 */
public final class DeleteCallLogResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        // The only field passed through the codec.
        result = ps.readInt(result);
        return 0;
    }

    /**
     * Reply to command 1447. result is 0 before decoding.
     */
    @Override
    public final int getCommandId() {
        return 1448;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_DELETE_CALL_LOG_RS [result=" + result + "]";
    }
}
