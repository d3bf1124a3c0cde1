/*
 * Dialog button handler that dismisses the dialog, finishes ActivityMain, then shuts the
 * application down through ApplicationDdp.onError.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

final class QuitOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	
	QuitOnClickListener(ActivityMain activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		ApplicationDdp.getInstance().onError();
	}
}
