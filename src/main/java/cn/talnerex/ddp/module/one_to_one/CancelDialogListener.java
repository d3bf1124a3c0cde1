/*
 * Dialog button handler for ActivityUserDetail whose only action is to dismiss the dialog it was
 * clicked in.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;

    CancelDialogListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
