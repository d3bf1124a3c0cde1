/*
 * Dialog button handler that dismisses the dialog and finishes ActivityMain only, without the
 * application-wide onError shutdown the other exit listeners perform.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	
	FinishOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
