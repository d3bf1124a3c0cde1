/*
 * Click listener for the first chatroom tab that moves the pager to page 0 and refreshes the
 * activity's state for that tab.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 聊天室第一个Tab点击事件监听
 * 
 */
final class ChatRoomFirstTabClickListener implements View.OnClickListener {

	final ActivityChatRoom activity;

	ChatRoomFirstTabClickListener(ActivityChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.viewPager.setCurrentItem(0);
		activity.currentTab = 0;
		// Called right after currentTab is set, so the resume logic runs with the tab index
		// already at 0.
		activity.onResume();
	}
}
