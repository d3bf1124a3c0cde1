/*
 * Dialog button handler that dismisses the dialog, tells the user by toast that a background
 * download is starting, and lets ActivityMain carry on launching.
 */
package cn.talnerex.ddp;

import android.content.DialogInterface;

import cn.talnerex.ddp.service.UpdateManager;

final class DownloadContinueOnClickListener implements DialogInterface.OnClickListener {
	final ActivityMain activity;
	final String url;
	
	DownloadContinueOnClickListener(ActivityMain activity, String url) {
		this.activity = activity;
		this.url = url;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showToast(activity.getString(R.string.app_name) + "将在后台下载...");
		// Starts the UpdateManager download of url with false as the second argument, where the
		// exit variant passes true.
		new UpdateManager(url, false).start();
		activity.continueLaunch();
	}
}
