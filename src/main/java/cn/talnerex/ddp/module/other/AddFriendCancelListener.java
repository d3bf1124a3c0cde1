/*
 * Dialog button handler for the add-friend screen that dismisses its dialog; onClick does not read
 * the stored activity.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;

final class AddFriendCancelListener implements DialogInterface.OnClickListener {
	
	final ActivityAddFriend activity;
	
	AddFriendCancelListener(ActivityAddFriend activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
