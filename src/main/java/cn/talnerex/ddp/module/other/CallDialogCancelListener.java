/*
 * Dialog button handler on the contact-detail screen that only dismisses its dialog; the activity
 * reference is unused.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;

final class CallDialogCancelListener implements DialogInterface.OnClickListener {
	
	final ActivityContactDetail activity;
	
	CallDialogCancelListener(ActivityContactDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
