/*
 * Posts message 1 to the handler of ActivityOneToOne, but only when the activity reports idle;
 * clicks made while it is busy are dropped.
 */
package cn.talnerex.ddp.module.one_to_one;

import android.view.View;

final class ShowMoreClickListener implements View.OnClickListener {
    final ActivityOneToOne activity;

    ShowMoreClickListener(ActivityOneToOne activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isIdle()) {
            activity.mHandler.sendEmptyMessage(1);
        }
    }
}
