/*
 * Dialog button handler that calls ActivityUserDetail.callOut and then dismisses the dialog, so
 * callOut runs while the dialog is still showing.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class CallOutConfirmListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;
    CallOutConfirmListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        activity.callOut();
        arg0.dismiss();
    }
}
