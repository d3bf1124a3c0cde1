/*
 * Dialog button handler for ActivityUserDetail that dismisses its dialog and takes no other
 * action.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class CallOutCancelListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;
    CallOutCancelListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
