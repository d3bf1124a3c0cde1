/*
 * Dialog button handler for the add-friend screen that only dismisses its dialog; the activity
 * reference goes unused by onClick.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;

final class AddFriendDismissListener implements DialogInterface.OnClickListener {
	
	final ActivityAddFriend activity;
	
	AddFriendDismissListener(ActivityAddFriend activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
