package cn.talnerex.ddp.module.other;

import cn.talnerex.ddp.common.view.EdgeSwipeListener;

/**
 * An edge swipe posts FINISH to the guide's handler, the same as GuideClickListener.
 */
final class GuideSwipeListener implements EdgeSwipeListener {
    final ActivityGuide guide;

    GuideSwipeListener(ActivityGuide actGuide) {
        guide = actGuide;
    }

    @Override
    public final void onEdgeSwipe() {
        guide.mHandler.sendEmptyMessage(guide.FINISH);
    }
}
