/*
 * Reply to command 1413: result, then msgCount, read as two ints.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取未读留言回复 
 */
public final class GetVoiceMsgCountResponse extends ProtocolMessage {

    private int result; // 结果 

    /**
     * Stays 0 until transfer runs, which looks the same as a real count of zero.
     */
    private int msgCount; // 未读消息条数

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        msgCount = ps.readInt(msgCount);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1414;
    }

    public final int getResult() {
        return result;
    }

    public final int getMsgCount() {
        return msgCount;
    }

    @Override
    public final String toString() {
        return "STRU_GET_VOICE_MSG_COUNT_RS [result=" + result + ", msgCount=" + msgCount + "]";
    }
}
