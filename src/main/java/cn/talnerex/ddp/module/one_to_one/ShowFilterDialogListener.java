/*
 * Opens a SexFilterDialog preset to the activity's currentSex and wires its OK action to a
 * FilterChoiceListener, which reaches the activity through this listener.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class ShowFilterDialogListener implements View.OnClickListener {
    final ActivityOneToOne activity;

    ShowFilterDialogListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SexFilterDialog dialog = new SexFilterDialog(activity, activity.currentSex);
        dialog.setOkListener(new FilterChoiceListener(this));
        dialog.show();
    }
}
