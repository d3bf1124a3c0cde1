package cn.talnerex.ddp.common.view.pull_refresh_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新的ListView，列表滚动到最后一项并停止时回调OnLoadMoreListener
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private OnLoadMoreListener onLoadMoreListener;
	private boolean lastItemVisible = false;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(this);
		// 列表的第0项是下拉头的位置，点击监听按 position - 1 取数据
		refreshableView.addHeaderView(new View(context), null, false);
	}

	@Override
	protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new InternalListView(this, context, attrs);
		// 外层控件保留布局中的id
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected final boolean isReadyForPull() {
		// The pull header at position 0 has no height, so once the list has scrolled it may start
		// at position 1 while at its top.
		View first = refreshableView.getChildAt(0);
		return first == null || (refreshableView.getFirstVisiblePosition() <= 1 && first.getTop() >= 0);
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	public final void setListEmptyView(View emptyView) {
		((EmptyViewSetter) refreshableView).setEmptyViewInternal(emptyView);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemVisible && onLoadMoreListener != null) {
			onLoadMoreListener.onLoadMore();
		}
	}
}
