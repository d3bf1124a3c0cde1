/*
 * Pager listener for the chatroom screen that hands each newly selected page index to the
 * activity's selectTab(); scroll progress and state changes are ignored.
 */
package cn.talnerex.ddp.module.chat_room;

/**
 * 聊天室 ViewPager滑动监听
 * 
 */
final class ChatRoomPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final ActivityChatRoom activity;

	ChatRoomPageChangeListener(ActivityChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {

		// Runs for swipes and also for setCurrentItem calls from the tab click listeners, so
		// selectTab() sees every page change.
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
