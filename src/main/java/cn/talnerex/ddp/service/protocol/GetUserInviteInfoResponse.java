/*
 * Reply to command 1455 holding a result code, the invite count and the success count, read as
 * three ints in that order and exposed through getters.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取用户邀请信息回复
 */
public final class GetUserInviteInfoResponse extends ProtocolMessage {

    private int result; // 结果

    private int inviteCount; // 邀请条数

    /**
     * Taken from the reply as sent; nothing here checks that it is at most inviteCount.
     */
    private int successCount; // 邀请成功条数

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        inviteCount = ps.readInt(inviteCount);
        successCount = ps.readInt(successCount);
        return 0;
    }

    public final int getResult() {
        return result;
    }

    public final int getInviteCount() {
        return inviteCount;
    }

    public final int getSuccessCount() {
        return successCount;
    }

    @Override
    public final int getCommandId() {
        return 1456;
    }

    @Override
    public final String toString() {
        return "STRU_GET_USER_INVITE_INFO_RS [result=" + result + ", inviteCount=" + inviteCount + ", successCount="
                + successCount + "]";
    }
}
