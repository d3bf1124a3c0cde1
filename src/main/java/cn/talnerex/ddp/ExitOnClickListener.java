/*
 * Dialog button handler that dismisses the dialog, finishes ActivityMain and then calls
 * ApplicationDdp.onError to shut the application down.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	
	ExitOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		ApplicationDdp.getInstance().onError();
	}
}
