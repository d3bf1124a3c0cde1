/*
 * Dialog button handler on the contact-detail screen that starts the VIP registration activity and
 * then dismisses the dialog.
 */
package cn.talnerex.ddp.module.other;

import android.content.DialogInterface;
import android.content.Intent;

import cn.talnerex.ddp.module.more.ActivityRegisterVip;

final class ContactVipListener implements DialogInterface.OnClickListener {

	final ActivityContactDetail activity;
	
	ContactVipListener(ActivityContactDetail activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent2More = new Intent();
		intent2More.setClass(activity, ActivityRegisterVip.class);
		activity.startActivity(intent2More);
		// Dismissal follows the launch request, so the dialog closes after the new screen is
		// requested.
		dialog.dismiss();
	}

}
