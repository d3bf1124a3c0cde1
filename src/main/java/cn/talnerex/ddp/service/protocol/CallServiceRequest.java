/*
 * Carries one text field, the user's phone, sent after command id 1069; transfer writes it when
 * encoding and reads it back when decoding, and a null phone goes out as an empty field.
 */
package cn.talnerex.ddp.service.protocol;

public final class CallServiceRequest extends ProtocolMessage {

    private String userTel;

    @Override
    public final int transfer(PacketCodec codec) {
        userTel = codec.readString(userTel);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1069;
    }

    public final void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    @Override
    public final String toString() {
        return "{STRU_FEEDBACK_RQ: userTel=" + userTel + "}";
    }

}
