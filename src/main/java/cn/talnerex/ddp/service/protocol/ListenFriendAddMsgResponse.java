/*
 * Reply to command 1419 holding only an int result, which transfer reads and getResult returns; it
 * is 0 until transfer runs.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 监听加好友消息回复  
 */
public final class ListenFriendAddMsgResponse extends ProtocolMessage {

    private int result; // 结果 

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1420;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_LISTEN_FRIEND_ADD_MSG_RS [result=" + result + "]";
    }
}
