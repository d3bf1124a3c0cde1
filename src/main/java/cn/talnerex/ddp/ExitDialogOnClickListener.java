/*
 * Dialog button handler that dismisses the dialog, finishes ActivityMain, then ends the whole
 * application through ApplicationDdp.onError.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

final class ExitDialogOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	
	ExitDialogOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		ApplicationDdp.getInstance().onError();
	}
}
