/*
 * On any click, starts the big-image activity's exitAnim on its layout; this listener itself does
 * not finish the activity.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class StartAnimationClickListener implements View.OnClickListener {
    final ActivityShowBigImg activity;

    StartAnimationClickListener(ActivityShowBigImg showBigImg) {
        activity = showBigImg;
    }

    public final void onClick(View view) {
        activity.layout.startAnimation(activity.exitAnim);
    }
}
