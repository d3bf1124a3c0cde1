/*
 * Sends userId, then plsId, both longs, under command 1215; the setters fill them before transfer
 * and toString prints both.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取用户头像请求  
 */
public final class GetUserHeadRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private long plsId; // 流水

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        plsId = ps.readLong(plsId);
        return 0;
    }

    @Override
    public final int getCommandId() {
        // GetUserCustomHeadRequest has the same two fields in the same order but uses 1217.
        return 1215;
    }

    public final void setPlsId(long plsId) {
        this.plsId = plsId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public final String toString() {
        return "STRU_GET_USER_HEAD_RQ [userId=" + userId + ", plsId=" + plsId + "]";
    }
}
