/*
 * Reads or writes message fields as text wrapped in braces, one after another, like {1011}{123}.
 * In decode mode each call parses the text from the current position up to the next closing brace;
 * in encode mode it appends the given value and returns it, so one transfer method serves both
 * directions.
 */
package cn.talnerex.ddp.service.protocol;

import cn.talnerex.ddp.common.utils.TextBuffer;

public final class PacketCodec {

	public static final int ENCODE_MODE = 3;
	public static final int DECODE_MODE = 2;
	
	private TextBuffer buffer;
	private int position;
	public int mode;
	
	public PacketCodec(String s, int mode) {
		buffer = new TextBuffer();
		buffer.append(new Object[] {s});
		this.mode = mode;
		if(buffer.length() > 1) {
			// Decoding starts just past the first opening brace; for {1011}{5} the position
			// becomes 1.
			position = buffer.indexOf("{") + 1;
		} else {
			position = 1;
		}
	}
	
	public final int readInt(int i) {
		int res = i;
		String s;
		if(mode == DECODE_MODE) {
			int k = buffer.indexOfFrom("}", position);
			s = buffer.substring(position, k);
			s.trim();
			// An empty field returns the passed default; non-numeric text throws
			// NumberFormatException.
			res = s.length() > 0 ? Integer.parseInt(s) : i;
		} else {
			s = Integer.toString(i);
			buffer.append("{", s, "}");
		}
		// Adding the field length plus 2 skips the closing brace and the next opening one, so
		// fields must sit back to back.
		position += s.length() + 2;
		return res;
	}
	
	public final String readString(String s) {
		String res = s == null ? "" : s;
		String s1;
		if(mode == DECODE_MODE) {
			int k = buffer.indexOfFrom("}", position);
			s1 = buffer.substring(position, k);
		} else {
			s1 = res;
			buffer.append("{", s1, "}");
		}
		position += s1.length() + 2;
		return s1;
	}
	
	public final long readLong(long l) {
		long res = l;
		String s;
		if(mode == DECODE_MODE) {
			int k = buffer.indexOfFrom("}", position);
			s = buffer.substring(position, k);
			s.trim();
			res = s.length() > 0 ? Long.parseLong(s) : l;
		} else {
			s = Long.toString(l);
			buffer.append("{", s, "}");
		}
		position += s.length() + 2;
		return res;
	}
	
	public final TextBuffer getBuffer() {
		return buffer;
	}
	
}
