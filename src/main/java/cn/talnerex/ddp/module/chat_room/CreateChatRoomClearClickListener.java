/*
 * Click listener on the create-chatroom screen that empties the room-name input.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

/**
 * 创建聊天室页面清除自己输入的聊天室按钮单击事件监听
 * 
 */
final class CreateChatRoomClearClickListener implements View.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomClearClickListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sets an empty string rather than null, so the field stays editable with no text.
		activity.roomNameEdit.setText("");
	}
}
