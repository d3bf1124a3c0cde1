/*
 * Reply to CreateRoomRequest with one int result; transfer stores the codec's value, and getResult
 * and toString both expose it.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 创建聊天室回复
 */
public final class CreateRoomResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        // The only field passed through the codec.
        result = ps.readInt(result);
        return 0;
    }

    /**
     * Reply to command 1039. result is 0 before decoding.
     */
    @Override
    public final int getCommandId() {
        return 1040;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_CREATE_ROOM_RS [result=" + result + "]";
    }
}
