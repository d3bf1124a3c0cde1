/*
 * Reply 1070 to CallServiceRequest holding one int result, which transfer stores from the codec
 * and ServiceLineCallback reports through getResult.
 */
package cn.talnerex.ddp.service.protocol;

public final class CallServiceResponse extends ProtocolMessage {

    /**
     * Stays 0 when decoding throws; ServiceLineCallback then reports the parseErrorResponse code
     * instead of this value.
     */
    private int result;
    /**
     * reserved is never encoded or decoded; transfer carries only result.
     */
    public final int reserved = 0;

    @Override
    public final int transfer(PacketCodec codec) {
        result = codec.readInt(result);
        return 0;
    }

    @Override
    public final int getCommandId() {
        return 1070;
    }

    public final int getResult() {
        return result;
    }

    @Override
    public final String toString() {
        return "{STRU_FEEDBACK_RS: result=" + result + "}";
    }

}
