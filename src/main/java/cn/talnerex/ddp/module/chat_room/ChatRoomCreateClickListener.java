/*
 * Click listener for the create-chatroom button that opens the room-creation screen from the
 * chatroom activity.
 */
package cn.talnerex.ddp.module.chat_room;

import android.content.Intent;
import android.view.View;

/**
 * 创建聊天室按钮单击事件监听
 * 
 */
final class ChatRoomCreateClickListener implements View.OnClickListener {

	final ActivityChatRoom activity;

	ChatRoomCreateClickListener(ActivityChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Explicit intent to the creation screen; the chatroom activity stays on the back stack
		// underneath it.
		Intent intent = new Intent(activity, ActivityCreateChatRoom.class);
		activity.startActivity(intent);
	}
}
