/*
 * A horizontal pager that gives each child the layout's full size and places the children side by
 * side; the scroll offset, screen index times width, picks the visible screen. A drag scrolls the
 * content directly. On release the layout snaps to a screen chosen by fling speed or by which
 * screen covers the centre, animating through a Scroller that computeScroll steps each frame.
 * onInterceptTouchEvent takes the gesture from the children once the finger passes the touch slop.
 */
package cn.talnerex.ddp.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {
    private VelocityTracker velocityTracker;
    /**
     * The view-relative x of the down in onInterceptTouchEvent, or of the last event in
     * onTouchEvent.
     */
    private float lastTouchX;
    EdgeSwipeListener scrollListener;
    /**
     * The raw finger travel needed for an edge swipe: a third of the display width, so 360 px on a
     * 1080 px screen.
     */
    private int swipeThreshold;
    private int startScreen = 0;
    private Scroller scroller;
    private int currentScreen;
    private int touchSlop;
    /**
     * 0 while idle and 1 while dragging or while a snap is still animating; any non-zero value
     * makes onInterceptTouchEvent take the gesture.
     */
    private int touchState = 0;
    /**
     * The raw screen x at the down, compared with the raw x at ACTION_UP to measure the edge
     * swipe.
     */
    private float lastRawX = 0f;
    private boolean scrollEnabled = true;

    public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        currentScreen = startScreen;

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        swipeThreshold = getResources().getDisplayMetrics().widthPixels / 3;
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        swipeThreshold = getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are repositioned when the bounds changed or a layout was asked for, as after
        // adding a child.
        if (changed || isLayoutRequested()) {
            // Children go left to right at their measured widths, so at width W the screens start
            // at 0, W and 2W; GONE children get no slot.
            int childLeft = 0;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (childView.getVisibility() != View.GONE) {
                    final int childWidth = childView.getMeasuredWidth();
                    childView.layout(childLeft, 0, childLeft + childWidth,
                            childView.getMeasuredHeight());
                    childLeft += childWidth;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Both dimensions must be EXACTLY, so an AT_MOST or UNSPECIFIED spec throws.
        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "ScrollLayout only canmCurScreen run at EXACTLY mode!");
        }

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("ScrollLayout only can run at EXACTLY mode!");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Re-aligns to the current screen after every measure, such as after a size change; screen
        // 2 at width 720 sits at scrollX 1440.
        scrollTo(currentScreen * width, 0);
    }

    public final void setScrollListener(EdgeSwipeListener listener) {
        scrollListener = listener;
    }

    private void snapToScreen(int whichScreen) {
        // Clamps to a valid index: with 5 children, -1 becomes 0 and 7 becomes 4, and with no
        // children it becomes 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        if (getScrollX() != (whichScreen * getWidth())) {
            final int delta = whichScreen * getWidth() - getScrollX();
            // The duration is twice the distance in milliseconds, so a 300 px move takes 600 ms;
            // invalidate then leads to computeScroll on the next draw.
            scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            currentScreen = whichScreen;
            invalidate();
        }

        if (scrollListener != null) {
            postDelayed(new ScrollToPageTask(this, whichScreen), 250);
        }
    }

    public final void scrollToFirst() {
        // This always gives 0, since min(0, n - 1) is 0 or -1; the jump happens at once, without
        // the Scroller.
        currentScreen = Math.max(0, Math.min(0, getChildCount() - 1));
        scrollTo(currentScreen * getWidth(), 0);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.onTouchEvent(ev);
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch during a snap stops the animation where it is, so the finger takes over.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                lastTouchX = x;
                lastRawX = ev.getRawX();

                break;

            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes the delta positive and scrolls toward the next
                // screen; a move from x 300 to 280 gives scrollBy(20).
                int deltaX = (int) (lastTouchX - x);
                lastTouchX = x;
                scrollBy(deltaX, 0);
                break;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000);
                // Pixels per second, from units of 1000 ms; a positive value means the finger
                // moved right.
                final int velocityX = (int) velocityTracker.getXVelocity();

                // A fling faster than 600 px/s goes one screen back or forward where such a screen
                // exists. Otherwise the screen under the centre wins: at width 720, scrollX 1000
                // gives (1000 + 360) / 720 = 1, and 1100 gives 2.
                if (velocityX > 600 && currentScreen > 0) {
                    snapToScreen(currentScreen - 1);
                } else if (velocityX < -600 && currentScreen < getChildCount() - 1) {
                    snapToScreen(currentScreen + 1);
                } else {
                    final int whichScreen = (getScrollX() + (getWidth() / 2)) / getWidth();
                    snapToScreen(whichScreen);
                }

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                touchState = 0;

                // The edge swipe fires when the Scroller's x divided by the display width equals
                // the last index and the raw travel since the down is further left than
                // swipeThreshold. With 3 screens at 1080 px, x 2160 gives 2, and a move from 900
                // to 400 is -500, past -360.
                if (scrollListener != null) {
                    if (scroller.getCurrX() == 0 && ev.getRawX() - lastRawX > swipeThreshold) {
                        // swipe past the first screen: no action
                    } else if (scroller.getCurrX() / getResources().getDisplayMetrics().widthPixels == (getChildCount() - 1) && ev.getRawX() - lastRawX < -swipeThreshold) {
                        scrollListener.onEdgeSwipe();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                break;
        }

        // Consuming every event, the down included, keeps the rest of the gesture coming here.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        final int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0)) {
            return true;
        }

        final float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Here lastTouchX holds the down's x, so the slop is measured from where the touch
                // began.
                if ((int) (Math.abs(lastTouchX - x)) > touchSlop) {
                    touchState = 1;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                // A child may take the down itself, so the edge swipe's start is kept here too.
                lastRawX = ev.getRawX();
                // A down while a snap is animating is taken at once, so onTouchEvent receives it
                // and stops the animation.
                touchState = scroller.isFinished() ? 0 : 1;
                break;

            case MotionEvent.ACTION_CANCEL:

            case MotionEvent.ACTION_UP:
                touchState = 0;
                break;

            default:
                break;
        }

        // Returning true takes the gesture from the children, which then get ACTION_CANCEL.
        return touchState != 0;

    }

}
