/*
 * Reports the current sex to the dialog's cancelListener when one is set, then dismisses
 * SexFilterDialog whether or not a listener exists.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class SexFilterCancelListener implements View.OnClickListener {
    final SexFilterDialog dialog;
    SexFilterCancelListener(SexFilterDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog.cancelListener != null) dialog.cancelListener.onSexSelected(dialog.sex);
        dialog.dismiss();
    }
}
