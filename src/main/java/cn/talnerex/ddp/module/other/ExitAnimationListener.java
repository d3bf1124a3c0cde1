/*
 * Ties an animation's lifecycle to ActivityShowBigImg. Only the end event acts, so the screen
 * stays open until the animation completes.
 */
package cn.talnerex.ddp.module.other;

import android.view.animation.Animation;

final class ExitAnimationListener implements Animation.AnimationListener {
    final ActivityShowBigImg activity;

    ExitAnimationListener(ActivityShowBigImg showBigImg) {
        activity = showBigImg;
    }

    /**
     * Closes the screen once the exit animation has ended.
     */
    public final void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
