/*
 * Dialog button handler on the add-friend screen that opens the VIP registration activity and then
 * dismisses the dialog.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

final class AddFriendVipListener implements DialogInterface.OnClickListener {

	final ActivityAddFriend activity;
	
	AddFriendVipListener(ActivityAddFriend activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity, ActivityRegisterVip.class));
		// The dismissal comes after startActivity, so the launch is already requested when the
		// dialog closes.
		dialog.dismiss();
	}

}
