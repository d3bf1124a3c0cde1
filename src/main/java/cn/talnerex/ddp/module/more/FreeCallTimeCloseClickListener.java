/*
 * Close button of the free-call-time screen; a tap finishes that activity, returning to whatever
 * screen lies below it.
 */
package cn.talnerex.ddp.module.more;

import android.view.View;

final class FreeCallTimeCloseClickListener implements View.OnClickListener {

    final ActivityGetFreeCallTime activity;

    FreeCallTimeCloseClickListener(ActivityGetFreeCallTime activityGetFreeCallTime) {

        this.activity = activityGetFreeCallTime;
    }


    @Override
    public final void onClick(View v) {

        activity.finish();
    }
}
