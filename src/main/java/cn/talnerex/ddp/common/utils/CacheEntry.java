/*
 * Pairs a cache key with the time it was put into a SoftImageCache, so InsertTimeComparator can
 * order entries and eviction can find which key to drop.
 */
package cn.talnerex.ddp.common.utils;

final class CacheEntry {
	final SoftImageCache owner;
	private Object key;// 缓存键
	/**
	 * Milliseconds from System.currentTimeMillis at the moment of put.
	 */
	private long insertTime; // 插入时间

	public CacheEntry(SoftImageCache softImageCache, Object key, long insertTime) {
		this.owner = softImageCache;
		this.key = key;
		this.insertTime = insertTime;
	}

	public final Object getKey() {
		return key;
	}

	public final long getInsertTime() {
		return insertTime;
	}

	@Override
	public final String toString() {
		return "Manager [key=" + key + ", insertTime=" + insertTime + "]";
	}
}
