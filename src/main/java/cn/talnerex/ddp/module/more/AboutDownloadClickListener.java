/*
 * Download button of the about screen's update dialog: it closes the dialog, tells the user by
 * toast, and starts an UpdateManager for the URL given at construction.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

import cn.talnerex.ddp.service.UpdateManager;

final class AboutDownloadClickListener implements DialogInterface.OnClickListener {

    final ActivityAboutDdp activity;
    final String downloadUrl;

    AboutDownloadClickListener(ActivityAboutDdp activityAboutDdp, String downloadUrlStr) {

        this.activity = activityAboutDdp;
        this.downloadUrl = downloadUrlStr;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
        activity.showToast("对对碰将在后台下载...");
        // A new manager is built on each click.
        new UpdateManager(downloadUrl, false).start();
    }
}
