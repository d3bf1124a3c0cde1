/*
 * Dialog button handler built with an ActivityCallVip. It only dismisses the dialog and ignores
 * which button was pressed.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final ActivityCallVip activity;

    DismissDialogListener(ActivityCallVip activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
