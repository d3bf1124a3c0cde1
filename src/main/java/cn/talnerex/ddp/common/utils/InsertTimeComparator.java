/*
 * Orders CacheEntry objects by ascending insert time, oldest first.
 */
package cn.talnerex.ddp.common.utils;

import java.util.Comparator;

final class InsertTimeComparator implements Comparator
{
	final SoftImageCache owner;

	InsertTimeComparator(SoftImageCache softImageCache) {
		this.owner = softImageCache;
	}
	@Override
	public final int compare(Object o1, Object o2)
	{
		CacheEntry c1 = (CacheEntry) o1;
		CacheEntry c2 = (CacheEntry) o2;
		// Comparing instead of subtracting avoids long overflow and narrowing to int; times 1000
		// and 2000 give -1, equal times give 0.
		return (c1.getInsertTime() < c2.getInsertTime()) ? -1 : (c1.getInsertTime() == c2.getInsertTime()) ? 0 : 1;
	}
}
