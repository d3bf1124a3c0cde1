/*
 * Base for the message classes: encode writes the command id and then the subclass fields, while
 * decode checks that id first and returns -1 without calling transfer on a mismatch.
 */
package cn.talnerex.ddp.service.protocol;

public abstract class ProtocolMessage {
	
	public abstract int transfer(PacketCodec codec);
	
	public abstract int getCommandId();
	
	// Encoding
	public final String encode(String s) {
		PacketCodec codec = new PacketCodec(s, PacketCodec.ENCODE_MODE);
		codec.readInt(this.getCommandId());
		this.transfer(codec);
		return codec.getBuffer().toString();
	}

	// Decoding
	public final int decode(String s) {
		PacketCodec codec = new PacketCodec(s, PacketCodec.DECODE_MODE);
		int header = codec.readInt(0);
		int res = 0;
		if(this.getCommandId() == header) {
			transfer(codec);
		} else {
			res = -1;
		}
		return res;
	}
}
