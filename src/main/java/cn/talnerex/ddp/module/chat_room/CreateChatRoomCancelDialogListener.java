/*
 * Dialog button listener for the create-chatroom screen that only dismisses the dialog and leaves
 * the creation screen open.
 */
package cn.talnerex.ddp.module.chat_room;

import android.content.DialogInterface;

/**
 * 创建聊天室存在性提示对话框监听器
 * 
 */
final class CreateChatRoomCancelDialogListener implements DialogInterface.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomCancelDialogListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The activity reference is not used; dismissing is the only action.
		dialog.dismiss();
	}
}
