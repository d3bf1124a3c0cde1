/*
 * Reply to command 1237 with a result code and a check result, read as two ints in that order.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 邀请用户检查回复  
 */
public final class InviteUserCheckResponse extends ProtocolMessage {

    /**
     * Starts at -1, so a reply that never went through transfer does not read as 0; checkResult
     * has no such default.
     */
    private int result = -1; // 结果

    private int checkResult; // 检查结果 

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        checkResult = ps.readInt(checkResult);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1238;
    }

    public final int getResult() {
        return result;
    }

    public final int getCheckResult() {
        return checkResult;
    }

    @Override
    public final String toString() {
        return "STRU_INVITE_USER_CHECK_RS [result=" + result + ", checkResult=" + checkResult + "]";
    }
}
