package cn.talnerex.ddp.service.protocol;

/**
 * 查询免费通话时长开放方式回复
 */
public final class CheckFreeCallTimeResponse extends ProtocolMessage {

    private int code; // 结果码

    private int result; // 开放方式，0 显示免费通话时长

    /**
     * Two ints: the result code, then the open type. getCode is the result code and getResult the
     * open type.
     */
    @Override
    public final int transfer(PacketCodec ps) {
        code = ps.readInt(code);
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1450;
    }

    public final int getCode() {
        return code;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_CHECK_FREE_CALL_TIME_RS [code=" + code + ", result=" + result + "]";
    }
}
