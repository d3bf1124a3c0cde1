package cn.talnerex.ddp.service.protocol;

/**
 * 呼叫用户请求
 */
public final class CallUserRequest extends ProtocolMessage {

    private String userTel; // 用户电话号码

    private long userId; // 用户ID

    private int callType; // 呼叫类型

    /**
     * The phone string comes first, then the long userId, then the int callType.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        userTel = ps.readString(userTel);
        userId = ps.readLong(userId);
        callType = ps.readInt(callType);
        return 0;
    }

    /**
     * CallUserResponse uses 1014.
     */
    @Override
    public final int getCommandId() {
        return 1013;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setCallType(int callType) {
        this.callType = callType;
    }
}
