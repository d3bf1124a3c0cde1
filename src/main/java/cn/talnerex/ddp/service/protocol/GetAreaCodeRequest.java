/*
 * Command 1103 carries no body: encoding yields only the command id field, and decoding checks
 * just that id.
 */
package cn.talnerex.ddp.service.protocol;

/**
 * 获取全国地区码
 * all Area codes acquisition
 */
public final class GetAreaCodeRequest extends ProtocolMessage {

	@Override
	public final int transfer(PacketCodec codec) {
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1103;
	}

    @Override
    public final String toString() {
        return "GET_AREA_CODE_RQ []";
    }
}
