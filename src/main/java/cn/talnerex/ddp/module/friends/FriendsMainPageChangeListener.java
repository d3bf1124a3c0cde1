/*
 * Keeps the friends-main tabs in step with the pager. Each newly selected page index goes to
 * selectTab, while scroll progress and scroll state changes are ignored.
 */
package cn.talnerex.ddp.module.friends;

final class FriendsMainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	FriendsMainPageChangeListener(ActivityFriendsMain activity){
		this.activity = activity;
	}
	
	final ActivityFriendsMain activity;

	@Override
	public final void onPageSelected(int index) {
		activity.selectTab(index);
		
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
	
}
