/*
 * Passes the dialog's current sex to okListener if one is set, then dismisses SexFilterDialog in
 * either case.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class SexFilterOkListener implements View.OnClickListener {
    final SexFilterDialog dialog;
    SexFilterOkListener(SexFilterDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.okListener != null) dialog.okListener.onSexSelected(dialog.sex);
        dialog.dismiss();
    }
}
