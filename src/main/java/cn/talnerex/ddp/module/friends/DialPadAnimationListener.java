/*
 * Ties a view's visibility to an animation. In mode 1 the view becomes visible when the animation
 * starts; in mode 0 it becomes invisible once it ends.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.view.animation.Animation;

public final class DialPadAnimationListener implements Animation.AnimationListener
{
    final DialPad pad;

    private View view;
    // 1: 动画开始时显示；0: 动画结束时隐藏
    private int visibility;

    public DialPadAnimationListener(DialPad pad, View view, int visibility)
    {
        this.pad = pad;
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        if (visibility == 1)
            view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Hiding only at the end lets an outgoing animation play on a visible view. A mode other
        // than 0 or 1 changes nothing.
        if (visibility == 0)
            view.setVisibility(View.INVISIBLE);
    }
}
