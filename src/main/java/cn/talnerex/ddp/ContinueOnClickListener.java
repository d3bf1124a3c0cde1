/*
 * Dialog button handler that dismisses the dialog and lets ActivityMain resume its startup through
 * continueLaunch, without downloading anything.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

final class ContinueOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	
	ContinueOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.continueLaunch();
	}
}
