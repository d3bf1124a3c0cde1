/*
 * Dialog button handler for ActivityUserDetail that dismisses the dialog it belongs to and does
 * nothing else.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final ActivityUserDetail activity;
    DialogDismissListener(ActivityUserDetail activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }
}
