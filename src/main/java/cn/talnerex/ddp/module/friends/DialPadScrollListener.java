/*
 * Collapses the dial pad to its mini form as soon as the user starts dragging the list, unless it
 * is already minimized. Fling and idle states are ignored.
 */
package cn.talnerex.ddp.module.friends;

import android.widget.AbsListView;

final class DialPadScrollListener implements AbsListView.OnScrollListener
{
    final DialPad pad;

    DialPadScrollListener(DialPad pad)
    {
        this.pad = pad;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        {
            if (!pad.isMiniPadVisible()) pad.minimize();
        }
    }

    @Override
    public final void onScroll(AbsListView view,
                               int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
