/*
 * Click listener for the second chatroom tab that moves the pager to page 1 and refreshes the
 * activity's state for that tab.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 聊天室第二个Tab点击事件监听
 * 
 */
final class ChatRoomSecondTabClickListener implements View.OnClickListener {

	final ActivityChatRoom activity;

	ChatRoomSecondTabClickListener(ActivityChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.viewPager.setCurrentItem(1);
		activity.currentTab = 1;
		// Called after currentTab is set, so the resume logic runs with the tab index already at
		// 1.
		activity.onResume();
	}
}
