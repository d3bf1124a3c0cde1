/*
 * Click listener for the create-chatroom close button that ends the creation screen.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 创建聊天室页面[X]单击事件监听
 * 
 */
final class CreateChatRoomCloseClickListener implements View.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomCloseClickListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to whichever activity started the creation screen.
		activity.finish();
	}
}
