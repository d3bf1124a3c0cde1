/*
 * String helpers: a blank check, a reader that joins a stream's lines, and a flattener that turns
 * tagged text parsed by TextSpanParser into lowercase plain text.
 */
package cn.talnerex.ddp.common.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * <p>
 * 功能描述 : 字符串工具类
 */
public final class StringUtils {
	
    /**
     * 判断是否为空
     */
    public static boolean isEmpty(String value) {
        // Whitespace-only counts as empty: "  " gives true.
        if (null == value || value.trim().equals("")) return true;
        return false;
    }
    
    /**
     * 读取字节流中的字符串
     * @param stream 输入流
     * @return
     */
    public static String readStream(InputStream stream){
    	StringBuffer buffer = new StringBuffer();
    	try {
			// Uses the platform default charset; readLine drops line breaks, so "a\nb" becomes
			// "ab", and an error stops reading and returns what was read so far.
			BufferedReader in = new BufferedReader(new InputStreamReader(stream));
			String line;
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return buffer.toString();
    }
    
    /**
	 * 将带语法标签的字符串转为纯字符串(小写)
	 * @param content
	 * @return
	 */
	public static String flattenText(String content){
		ArrayList<TextSpan> spans = TextSpanParser.getInstance().parse(content);
		StringBuilder builder = new StringBuilder();
		// A null or empty span list yields "".
		if(null != spans && spans.size()>0){
			for(TextSpan span:spans){
				// PINYIN spans contribute spanText, and every other type contributes its text.
				if(TextSpan.PINYIN==span.type){
					builder.append(span.spanText);
				}else{
					builder.append(span.text);
				}
			}
		}
		// Lowercasing covers the whole result, pinyin text included.
		return builder.toString().toLowerCase();
	}
}
