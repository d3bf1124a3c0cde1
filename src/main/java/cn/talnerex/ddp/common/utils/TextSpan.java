package cn.talnerex.ddp.common.utils;

/**
 * <p>
 * 功能描述 : 文本片段。type为PINYIN时spanText是汉字text的拼音
 */
public final class TextSpan {
	public static final int LATIN = 1;
	public static final int PINYIN = 2;

	public int type;
	public String text;
	public String spanText;

	public TextSpan(int type, String text, String spanText) {
		this.type = type;
		this.text = text;
		this.spanText = spanText;
	}
}
