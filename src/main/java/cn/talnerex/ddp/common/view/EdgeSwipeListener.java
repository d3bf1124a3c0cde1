/*
 * Called by ScrollLayout when a swipe carries on forward past its last screen.
 */
package cn.talnerex.ddp.common.view;

public interface EdgeSwipeListener {
    public abstract void onEdgeSwipe();
}
