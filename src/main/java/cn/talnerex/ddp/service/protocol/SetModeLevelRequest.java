/*
 * Request 1035 sends two ints, the mode and then the level, each 0 unless its setter was called.
 */
package cn.talnerex.ddp.service.protocol;

public final class SetModeLevelRequest extends ProtocolMessage {

	private int mode;
	private int level;
	
	@Override
	public final int transfer(PacketCodec codec) {
		mode = codec.readInt(mode);
		level = codec.readInt(level);
		return 0;
	}

	@Override
	public final int getCommandId() {
		return 1035;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setLevel(int level) {
		this.level = level;
	}
	

}
