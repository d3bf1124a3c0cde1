/*
 * Handles the check-update tap on the about screen: it shows a loading dialog, then posts message
 * 0 to the activity's handler.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class AboutCheckUpdateClickListener implements View.OnClickListener {

    final ActivityAboutDdp activity;

    AboutCheckUpdateClickListener(ActivityAboutDdp activityAboutDdp) {

        this.activity = activityAboutDdp;
    }


    @Override
    public final void onClick(View v) {

        activity.showLoadingDialog("正在检测新版本，请稍等...");
        // The dialog goes up first, so it is already showing when the handler processes message 0.
        activity.mHandler.sendEmptyMessage(0);
    }
}
