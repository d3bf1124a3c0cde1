package cn.talnerex.ddp.common.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * <p>
 * 功能描述 : 把字符串拆成文本片段：每个汉字一个PINYIN片段（附拼音），其余连续字符合成一个LATIN片段
 */
public final class TextSpanParser {

	private static TextSpanParser instance = null;

	private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

	private TextSpanParser() {
	}

	public static synchronized TextSpanParser getInstance() {
		if (instance == null) {
			instance = new TextSpanParser();
		}
		return instance;
	}

	public synchronized ArrayList<TextSpan> parse(String content) {
		ArrayList<TextSpan> spans = new ArrayList<TextSpan>();
		if (content == null) {
			return spans;
		}
		StringBuilder latin = new StringBuilder();
		for (int i = 0; i < content.length(); i += Character.charCount(content.codePointAt(i))) {
			int cp = content.codePointAt(i);
			String ch = new String(Character.toChars(cp));
			if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
				if (latin.length() > 0) {
					spans.add(new TextSpan(TextSpan.LATIN, latin.toString(), latin.toString()));
					latin.setLength(0);
				}
				spans.add(new TextSpan(TextSpan.PINYIN, ch, transliterator.transliterate(ch)));
			} else {
				latin.append(ch);
			}
		}
		if (latin.length() > 0) {
			spans.add(new TextSpan(TextSpan.LATIN, latin.toString(), latin.toString()));
		}
		return spans;
	}
}
