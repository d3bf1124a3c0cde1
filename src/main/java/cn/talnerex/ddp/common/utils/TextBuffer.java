/*
 * Wraps a StringBuffer to append any number of objects in one call and to compare buffers by
 * content.
 */
package cn.talnerex.ddp.common.utils;

/**
 * <p>
 * 功能描述 : 字符串拼接缓冲
 */
public final class TextBuffer {
	private StringBuffer buffer = null;
	
	public TextBuffer (){
		buffer = new StringBuffer();
	}
	
	/**
	 * @param objArray 可以集合添加
	 * @return BufferString
	 */
	public final StringBuffer append(Object... objArray){
		if(objArray != null){
			for (Object obj : objArray) {
				// A null element is appended as "null"; a null array appends nothing.
				buffer.append(obj);
			}
		}
		// Returns the inner buffer itself, so writes through it change this TextBuffer.
		return buffer;
	}
	
	public final int length(){
		return buffer.length();
	}
	
	public final int indexOf(String str){
		return buffer.indexOf(str);
	}
	
	public final int indexOfFrom(String str, int index){
		return buffer.indexOf(str, index);
	}
	
	public final String substring(int start, int end){
		return buffer.substring(start, end);
	}
	
	@Override
	public final String toString(){
		return buffer.toString();
	}
	
	@Override
	public final boolean equals(Object obj){
		if(this != obj){
			// Requires the exact same class, not a subclass.
			if((obj == null) || (obj.getClass() != getClass())){
				return false;
			}
			
			TextBuffer obj2 = (TextBuffer)obj;
			int len = buffer.length();
			// Different lengths are unequal; equal lengths are compared char by char, so two
			// buffers holding "ab" are equal.
			if (len == obj2.buffer.length()) {  
				for (int i=0;i!=len;++i){
					if(charAt(i) != obj2.charAt(i)){
						return false;
					}
				}
				return true;
			}
			return false;
		}
		return true;
	}
	
	private char charAt(int index){
		return buffer.charAt(index);
	}
}
