/*
 * Decodes reply 1452 as an int result followed by a long free-time value, exposed through the two
 * getters.
 */
package cn.talnerex.ddp.service.protocol;

public final class GetFreeCallTimeResponse extends ProtocolMessage {

	private int result;
	private long freeTime;
	
	@Override
	public final int transfer(PacketCodec codec) {
		this.result = codec.readInt(this.result);
		// An empty field leaves freeTime at its previous value, which is 0 on a fresh instance.
		this.freeTime = codec.readLong(this.freeTime);
		return 0;
	}

	public final long getFreeTime() {
		return freeTime;
	}

	public final int getResult() {
		return result;
	}

	@Override
	public final int getCommandId() {
		return 1452;
	}

	@Override
	public final String toString() {
		return "STRU_GET_FREE_CALL_TIME_RS [result=" + result + ", freeTime="
				+ freeTime + "]";
	}

}
