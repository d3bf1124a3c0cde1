/*
 * Gates logging on one static LogType and writes through android.util.Log. Each level method
 * checks the level, then joins the prefix and its arguments in a TextBuffer; logDebug skips the
 * check. The level is a single selected type rather than a threshold, and it starts at NONE, so
 * until setLevel is called only logDebug prints.
 */
package cn.talnerex.ddp.common.utils;

import android.util.Log;

/**
 * <p>
 * 功能描述 : Log的相关操作
 */
public final class LogUtils {

	/**
	 * LogUtil的log的等级
	 */
	public enum LogType {
		NONE,VERBOSE,DEBUG, INFO, WARN,ERROR,ALL
	}

	/**
	 * Prepended to every message; setPrefix changes it for all later calls on every thread.
	 */
	private static String prefix = " --- ";
	private static LogType level = LogType.NONE;

	public static void setPrefix(String pre) {
		prefix = pre;
	}

	public static void setLevel(LogType l) {
		level = l;
	}

	public final static void error(String tag, Object... args) {
		if (isLoggable(LogType.ERROR)) {
			TextBuffer buffer = new TextBuffer();
			buffer.append(prefix);
			// The varargs array is appended element by element, so debug("T", "a=", 1) logs " ---
			// a=1".
			buffer.append(args);
			Log.e(tag, buffer.toString());
		}
	}

	/**
	 * 同 error
	 */
	public final static void e(String tag, Object... args) {
		error(tag, args);
	}

	public final static String getStackTraceString(Throwable th) {
		return Log.getStackTraceString(th);
	}

	public final static void warn(String tag, Object... args) {
		if (isLoggable(LogType.WARN)) {
			TextBuffer buffer = new TextBuffer();
			buffer.append(prefix);
			buffer.append(args);
			Log.w(tag, buffer.toString());
		}
	}

	public final static void info(String tag, Object... args) {
		if (isLoggable(LogType.INFO)) {
			TextBuffer buffer = new TextBuffer();
			buffer.append(prefix);
			buffer.append(args);
			Log.i(tag, buffer.toString());
		}
	}

	public final static void debug(String tag, Object... args) {
		if (isLoggable(LogType.DEBUG)) {
			TextBuffer buffer = new TextBuffer();
			buffer.append(prefix);
			buffer.append(args);
			Log.d(tag, buffer.toString());
		}
	}

	/**
	 * 同 debug
	 */
	public final static void d(String tag, Object... args) {
		debug(tag, args);
	}

	public final static void verbose(String tag, Object... args) {
		if (isLoggable(LogType.VERBOSE)) {
			TextBuffer buffer = new TextBuffer();
			buffer.append(prefix);
			buffer.append(args);
			Log.v(tag, buffer.toString());
		}
	}

	private static final boolean isLoggable(LogType l) {
		// Exact match: with level WARN only warn prints, while error, info, debug and verbose stay
		// silent; ALL enables every level method, and NONE matches none of them.
		return (level == LogType.ALL) || (level == l);
	}

	/**
	 * 不受日志等级限制, 以'_debug'为标签输出
	 */
	public final static void logDebug(Object... args) {
		TextBuffer buffer = new TextBuffer();
		buffer.append(prefix);
		buffer.append(args);
		Log.d("_debug", buffer.toString());
	}
}
