/*
 * Adapts a fixed list of page views for a ViewPager. Each page object handed to the pager is the
 * View itself. instantiateItem attaches the view at a position and returns it, isViewFromObject
 * matches it back by identity, and destroyItem detaches the view found at the same position in the
 * list.
 */
package cn.talnerex.ddp.common.pager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 *      ViewPagerAdapter
 */
public final class ViewPagerAdapter extends PagerAdapter {
	/**
	 * The list given to the constructor replaces this one; every element must be a View or
	 * instantiateItem and destroyItem throw ClassCastException.
	 */
	List<?> views = new ArrayList();

	public ViewPagerAdapter(List<?> vList) {
		views = vList;
	}

	/**
	 * 获得当前界面数
	 */
	@Override
	public final int getCount() {
		return views.size();
	}

	/**
	 * 判断是否由对象生成界面
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the page view itself as its
		// key.
		return (view == object);
	}

	/**
	 * 将position位置的界面添加到ViewPager并返回该界面
	 */
	@Override
	public final Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) views.get(position));
		return views.get(position);
	}

	/**
	 * 销毁position位置的界面
	 */
	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) views.get(position));
	}

}
