/*
 * Dialog button handler for the about screen whose only effect on a click is to dismiss the dialog
 * that raised it.
 */
package cn.talnerex.ddp.module.more;

import android.content.DialogInterface;

final class AboutDismissClickListener implements DialogInterface.OnClickListener {

    final ActivityAboutDdp activity;

    AboutDismissClickListener(ActivityAboutDdp activityAboutDdp) {

        this.activity = activityAboutDdp;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
