package cn.talnerex.ddp.common.view.pull_refresh_views;

/**
 * 列表滚动到最后一项并停止时回调，用于加载更多
 */
public interface OnLoadMoreListener {

	public void onLoadMore();
}
