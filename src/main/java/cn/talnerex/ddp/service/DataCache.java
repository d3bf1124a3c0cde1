/*
 * Keeps bitmaps keyed by file path and user details keyed by user id in memory, each in its own
 * SoftImageCache. Getters return null both on a miss and when the cache has been dropped. Putters
 * recreate a dropped cache at its original size before storing. After clear() releases both
 * caches, callers get misses until they put entries again.
 */
package cn.talnerex.ddp.service;

import android.graphics.Bitmap;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.SoftImageCache;
import cn.talnerex.ddp.model.USER_DETAIL_RS;

public final class DataCache {
	private static DataCache instance = null;

	private SoftImageCache bitmapCache = null;

	/**
	 * Size passed to SoftImageCache for bitmaps; putBitmap reuses it when it recreates the cache.
	 */
	private final int bitmapCacheSize = 100;

	private SoftImageCache userDetailCache = null;

	/**
	 * Size passed to the user-detail cache: 10, against 100 for bitmaps.
	 */
	private final int userDetailCacheSize = 10;

	private DataCache() {
		bitmapCache = new SoftImageCache(bitmapCacheSize);
		userDetailCache = new SoftImageCache(userDetailCacheSize);
	}

	/**
	 * Created on the first call. After clear() the same instance remains, and holds no caches
	 * until the next put creates them again.
	 */
	public final static DataCache getInstance() {
		if (instance == null) {
			instance = new DataCache();
		}
		return instance;
	}

	/** ================================Bitmap============================== **/
	public final Bitmap getBitmap(String filePath) {
		if (bitmapCache == null)
			return null;
		Object value = bitmapCache.get(filePath);
		return value == null ? null : (Bitmap) value;
	}

	public final void putBitmap(String filePath, Bitmap bitmap) {
		if (bitmapCache == null)
			bitmapCache = new SoftImageCache(bitmapCacheSize);
		bitmapCache.put(filePath, bitmap);
		// Logs the entry count after each insert.
		LogUtils.debug("ddp", "HeadBitmap_size = "
				+ bitmapCache.size());
		LogUtils.info("ddp", "KEY = ", filePath);
	}

	/** ================================Bitmap============================== **/

	/** ============================user detail============================= **/
	public final USER_DETAIL_RS getUserDetail(long userId) {
		if (userDetailCache == null)
			return null;
		// The long id is boxed to a Long key, so lookups must pass a long to match what
		// putUserDetail stored.
		Object value = userDetailCache.get(userId);
		return value == null ? null : (USER_DETAIL_RS) value;
	}

	public final void putUserDetail(long id, USER_DETAIL_RS detail) {
		if (userDetailCache == null)
			userDetailCache = new SoftImageCache(userDetailCacheSize);
		userDetailCache.put(id, detail);
	}

	/** ============================user detail============================= **/

	public final void clear() {
		// Drops both caches. Afterwards the getters return null until a put creates its cache
		// again.
		if (bitmapCache != null) {
			bitmapCache.clear();
			bitmapCache = null;
		}

		if (userDetailCache != null) {
			userDetailCache.clear();
			userDetailCache = null;
		}
	}
}
