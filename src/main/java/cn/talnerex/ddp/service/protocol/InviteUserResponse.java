/*
 * Reply to command 1231 with one int result, which stays -1 until transfer stores the value the
 * codec returns.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 邀请用户回复  
 */
public final class InviteUserResponse extends ProtocolMessage {

    private int result = -1;

    @Override
    public final int transfer(PacketCodec ps) {
        result = ps.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1232;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "STRU_INVITE_USER_RS [result=" + result + "]";
    }
}
