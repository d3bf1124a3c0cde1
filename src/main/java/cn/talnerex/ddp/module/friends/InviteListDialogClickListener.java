/*
 * Dialog button handler for the invite list that only dismisses the dialog, whichever button was
 * pressed.
 */
package cn.talnerex.ddp.module.friends;

import android.content.DialogInterface;

final class InviteListDialogClickListener implements DialogInterface.OnClickListener {

	InviteListDialogClickListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
			
		dialog.dismiss();
		
	}
	
}
