/*
 * A ViewPager whose touch paging can be switched off with disableSwipe, and nothing in the class
 * turns it back on. While it is off, neither touch method calls super, so the pager never starts a
 * drag.
 */
package cn.talnerex.ddp.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public CViewPager(Context context) {
        super(context);
    }

    public CViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void disableSwipe() {
        swipeEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, a drag is left to the page's own views.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here lets the event go back to the parent.
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
