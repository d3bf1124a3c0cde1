package cn.talnerex.ddp.module.other;

import android.view.View;

/**
 * A click posts FINISH to the guide's handler, the same as an edge swipe.
 */
final class GuideClickListener implements View.OnClickListener {
    final ActivityGuide guide;

    GuideClickListener(ActivityGuide actGuide) {
        guide = actGuide;
    }

    public final void onClick(View view) {
        guide.mHandler.sendEmptyMessage(guide.FINISH);
    }
}
