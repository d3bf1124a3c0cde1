/*
 * Dialog button listener shown after room creation fails. It opens the VIP registration screen and
 * closes the creation screen and the dialog.
 */
package cn.talnerex.ddp.module.chat_room;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

/**
 * 创建聊天室失败后VIP对话框事件监听
 * 
 */
final class CreateChatRoomVipDialogListener implements DialogInterface.OnClickListener {

	final ActivityCreateChatRoom activity;

	CreateChatRoomVipDialogListener(ActivityCreateChatRoom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Registration starts before finish(), so the user goes to it and not back to the creation
		// screen.
		Intent intent = new Intent(activity, ActivityRegisterVip.class);
		activity.startActivity(intent);

		// Finishing here removes the creation screen from the back stack, so leaving registration
		// does not return to it.
		activity.finish();
		dialog.dismiss();
	}
}
