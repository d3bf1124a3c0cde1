/*
 * Reply to command 1107 with one int result, taken from the codec in transfer and exposed by
 * getResult.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 修改好友备注回复  
 */
public final class ModifyFriendRemarkResponse extends ProtocolMessage {

    private int result; // 结果

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1108;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_MODIFY_FRIEND_REMARK_RS [result=" + result + "]";
    }
}
