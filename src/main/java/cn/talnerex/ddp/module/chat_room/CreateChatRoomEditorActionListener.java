/*
 * Keyboard action listener on the create-chatroom screen that starts room creation when the Done
 * action is sent.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 创建聊天室页面键盘动作监听
 * 
 */
final class CreateChatRoomEditorActionListener implements TextView.OnEditorActionListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomEditorActionListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other IME actions, such as Next or Go, do not create a room.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.createChatRoom();
		}
		// Returning false marks the action as unhandled, so the input method's default handling
		// still runs after creation is requested.
		return false;
	}
}
