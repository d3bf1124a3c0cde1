/*
 * Wraps the private "ddp_data" SharedPreferences file with typed getters and one put method. The
 * preferences are opened once in the constructor. If no Application was given they stay null, each
 * getter then returns a fixed fallback and put does nothing.
 */
package cn.talnerex.ddp.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * 
 *          软件中共享数据,主要提供数据保存同时取数据的方法。
 */
public final class AppShareData {
	private SharedPreferences preferences;

	/**
	 * @param app
	 *            Application对象
	 */
	public AppShareData(Application app) {
		// A null Application leaves preferences null, which every method below checks before use.
		if (app != null)
			preferences = app.getSharedPreferences("ddp_data", Context.MODE_PRIVATE);
	}

	public final String getString(String key, String defValue) {
		// Without preferences this returns null, not defValue.
		return (preferences == null) ? null : preferences.getString(key,
				defValue);
	}

	public final boolean getBoolean(String key, boolean defValue) {
		// Without preferences this returns false whatever defValue is.
		return (preferences == null) ? false : preferences.getBoolean(key,
				defValue);
	}

	public final int getInt(String key, int defValue) {
		// Without preferences this returns 0 whatever defValue is.
		return (preferences == null) ? 0 : preferences.getInt(key, defValue);
	}

	public final int getIntOrZero(String key) {
		return (preferences == null) ? 0 : preferences.getInt(key, 0);
	}

	public final long getLong(String key) {
		return (preferences == null) ? 0 : preferences.getLong(key, 0);
	}

	/**
	 * Null data is ignored, so a key cannot be removed through this method; without preferences
	 * nothing is stored.
	 */
	public final synchronized void put(String key, Object data) {
		// Each call is synchronized, so one put's edit and commit finish before another put starts
		// on this object.
		if (data != null && preferences != null) {
			LogUtils.debug("AppShareData", "存放数据 : key=", key, " , value=",
					data.toString());

			SharedPreferences.Editor editor = preferences.edit();
			// The stored type follows the runtime class; any other type, for example a Double,
			// gets no put call, yet the empty edit is still committed.
			if (data instanceof String) {
				editor.putString(key, data.toString());
			} else if (data instanceof Integer) {
				editor.putInt(key, (Integer) data);
			} else if (data instanceof Float) {
				editor.putFloat(key, (Float) data);
			} else if (data instanceof Long) {
				editor.putLong(key, (Long) data);
			} else if (data instanceof Boolean) {
				editor.putBoolean(key, (Boolean) data);
			}
			// commit writes synchronously on the calling thread; its boolean result is ignored.
			editor.commit();
		}
	}
}
