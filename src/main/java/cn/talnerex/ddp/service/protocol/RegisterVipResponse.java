/*
 * Reply to command 1065: result and otherOpt as ints, then the extend string, read in that order
 * and exposed through getters.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 注册VIP回复 
 */
public final class RegisterVipResponse extends ProtocolMessage {

    private int result; //结果

    private int otherOpt; //其它操作

    /**
     * Null until transfer stores the codec's string; toString then prints it as is.
     */
    private String extend; //扩展

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        otherOpt = ps.readInt(otherOpt);
        extend = ps.readString(extend);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1066;
    }

    public final int getResult() {
        return result;
    }

    public final int getOtherOpt() {
        return otherOpt;
    }

    public final String getExtend() {
        return extend;
    }

    @Override
    public final String toString() {
        return "STRU_REGISTER_VIP_RS [result=" + result + ", otherOpt=" + otherOpt + ", extend=" + extend + "]";
    }

}
