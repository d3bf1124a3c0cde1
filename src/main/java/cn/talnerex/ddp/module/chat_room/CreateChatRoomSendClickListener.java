/*
 * Click listener for the create-chatroom send button that calls the activity's createChatRoom(),
 * the same entry point as the keyboard Done action.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 创建聊天室页面[发射]单击事件监听
 * 
 */
final class CreateChatRoomSendClickListener implements View.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomSendClickListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.createChatRoom();
	}
}
