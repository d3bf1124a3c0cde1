/*
 * Request built from two longs, userId then plsId, and sent under command 1217; toString prints
 * both.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 用户自定义头像请求
 */
public final class GetUserCustomHeadRequest extends ProtocolMessage {

    private long userId; // 用户ID

    private long plsId; // 序号

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setPlsId(long plsId) {
        this.plsId = plsId;
    }

    @Override
    public final int transfer(PacketCodec ps) {
        userId = ps.readLong(userId);
        plsId = ps.readLong(plsId);
        return 0;
    }

    @Override
    public final int getCommandId() {
        // GetUserHeadRequest has the same fields in the same order, so only this command id tells
        // the two apart.
        return 1217;
    }

    @Override
    public final String toString() {
        return "STRU_GET_USER_CUSTOM_HEAD_RQ [userId=" + userId + ", plsId=" + plsId + "]";
    }

}
