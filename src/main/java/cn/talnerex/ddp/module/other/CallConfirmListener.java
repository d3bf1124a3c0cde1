/*
 * Dialog button handler that calls callOut on the contact-detail activity and then dismisses the
 * dialog.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;

final class CallConfirmListener implements DialogInterface.OnClickListener {
	
	final ActivityContactDetail activity;
	
	CallConfirmListener(ActivityContactDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.callOut();
		dialog.dismiss();
	}

}
