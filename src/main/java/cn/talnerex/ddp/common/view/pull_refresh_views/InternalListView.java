/*
 * A ListView owned by a PullToRefreshListView that sends public setEmptyView calls up to that
 * owner, while setEmptyViewInternal still reaches ListView's own empty-view handling.
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

/**
 * 内部ListView
 * 
 */
final class InternalListView extends ListView implements EmptyViewSetter {

    /**
     * The owner that receives redirected empty views; it is set once in the constructor.
     */
    final PullToRefreshListView refreshListView;

    public InternalListView(PullToRefreshListView refreshListView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshListView = refreshListView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        // 空视图交给外层的PullToRefreshListView处理
        this.refreshListView.setListEmptyView(emptyView);
    }

    /**
     * Calls super directly, because calling setEmptyView here would route back to the owner.
     */
    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    /**
     * Re-declares View's protected method as public so code outside the view can read the
     * context-menu info.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

}
