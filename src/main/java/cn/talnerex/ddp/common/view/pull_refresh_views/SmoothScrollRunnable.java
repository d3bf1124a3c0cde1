/*
 * Animates a PullToRefreshBase header scroll from fromY to toY over 180 ms by re-posting itself to
 * a Handler every 18 ms. The first run only records the start time. Each later run turns the
 * elapsed time into a 0 to 1 fraction, eases it with an accelerate-decelerate curve, and passes
 * the offset to setHeaderScroll. It stops posting once it reaches toY or after stop().
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScrollRunnable implements Runnable {

    private final Interpolator interpolator;
    private final int fromY;
    private final int toY;
    private final int DURATION_MS = 180;
    private final int FRAME_DURATION_MS = 18;

    private final Handler handler;

    private boolean running;
    private long startTime;
    private int currentY;
    @SuppressWarnings("rawtypes")
    final PullToRefreshBase refreshView;

    @SuppressWarnings("rawtypes")
    public SmoothScrollRunnable(PullToRefreshBase refreshView, Handler handler, int fromY, int toY) {
    	this.refreshView = refreshView;
        running = true;
        startTime = -1;
        currentY = -1;
        this.handler = handler;
        this.fromY = fromY;
        this.toY = toY;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    public void run() {
        if (startTime == -1l) {
            startTime = System.currentTimeMillis();
        } else {
            /**
             * normalizedTime：已花费时间占总时长的千分比（0~1000）
             */
            long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000L / DURATION_MS), 1000L), 0L);
            // 根据时间进度经插值器换算出y轴的偏移量
            int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
            currentY = fromY - deltaY;

            // 这里的y轴滚动交给了PullToRefreshBase去处理
            refreshView.setHeaderScroll(currentY);
        }

        // currentY starts at -1, so the first run reschedules unless toY is -1.
        if (running && toY != currentY) {
            handler.postDelayed(this, FRAME_DURATION_MS);
        }
    }

    /**
     * Clearing running stops a run already in progress from posting again, and removeCallbacks
     * drops a frame that is already queued.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

}
