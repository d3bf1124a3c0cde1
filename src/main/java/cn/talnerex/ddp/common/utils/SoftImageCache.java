/*
 * Caches values, such as Bitmaps, behind soft references so the garbage collector may drop them
 * under memory pressure. put stores the value in a map and appends a CacheEntry to a list kept in
 * put order; before each insert, evictOverflow drops the oldest keys while the map exceeds
 * maxSize. Both collections are created lazily and discarded by clear.
 */
package cn.talnerex.ddp.common.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 功能描述 : 软引用图片缓存
 *
 */
public final class SoftImageCache {
	/**
	 * Maps each key to a SoftReference of its value.
	 */
	private Map map = null;
	/**
	 * CacheEntry objects in put order, so the front is the oldest.
	 */
	private List insertOrder = null;
	private int maxSize = 0;
	
	public SoftImageCache(int maxCacheSize) {
		this.maxSize = maxCacheSize;
	}

	public final void put(Object key, Object value) {
		if (value != null) {
			if ((map == null) || (insertOrder == null)) {
				if (map == null)
					map = new HashMap();
				if (insertOrder == null)
					insertOrder = new ArrayList();
			}
			// Eviction runs before inserting, so the map can hold maxSize + 1 entries: with
			// maxSize 2, the fourth put drops the first key, leaving 2, then adds one for 3.
			evictOverflow();
			SoftReference sf = new SoftReference(value);
			map.put(key, sf);
			insertOrder.add(new CacheEntry(this, key, System.currentTimeMillis()));
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void evictOverflow() {
		if (map.size() > this.maxSize) {
			List tempInsertOrder = new ArrayList();
			Collections.sort(tempInsertOrder, new InsertTimeComparator(this));
			
			// i-- after each removal keeps i at the same index, so each pass removes the current
			// front entry.
			for (int i = 0; (i < insertOrder.size()) && (map.size() > maxSize); ++i) {
				Object key = ((CacheEntry) insertOrder.get(i)).getKey();
				map.remove(key);
				insertOrder.remove(i--);
			}
		}
	}

	public final Object get(Object key) {
		Object obj = null;
		if (map == null) {
			return null;
		}
		SoftReference ref = (SoftReference) map.get(key);
		// put ignores null values, so a missing reference means the key was not stored or was
		// evicted.
		if (ref == null) {
			map.remove(key);
			return null;
		}
		// Null when the collector has cleared the value; the map entry stays.
		obj = ref.get();
		return obj;
	}

	public final int size() {
		return (map != null) ? map.size() : 0;
	}

	public final void clear() {
		try {
			if (map != null) {
				// Bitmaps still reachable are recycled, so callers must not use bitmaps taken from
				// this cache after clear.
				for (Object o : map.values()) {
					SoftReference ref = (SoftReference) o;
					if (ref != null) {
						Object value = ref.get();
						if (value instanceof Bitmap) {
							((Bitmap) value).recycle();
						}
					}
				}
				map.clear();
			}
			// Both collections are nulled, so the next put creates them again.
			map = null;
			if (insertOrder != null) {
				insertOrder.clear();
			}
			insertOrder = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
