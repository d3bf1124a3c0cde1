/*
 * Dialog button listener for the create-chatroom screen that closes both the dialog and the
 * creation screen.
 */
package cn.talnerex.ddp.module.chat_room;

import android.content.DialogInterface;

/**
 * 创建聊天室存在性提示对话框监听器
 * 
 */
final class CreateChatRoomExitDialogListener implements DialogInterface.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomExitDialogListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// finish() is called before dismiss(), so the dialog is closed explicitly and not left
		// attached to a finishing activity.
		activity.finish();
		dialog.dismiss();
	}
}
