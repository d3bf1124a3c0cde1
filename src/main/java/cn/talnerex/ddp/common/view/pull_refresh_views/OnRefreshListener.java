/*
 * Callback with one no-argument method, onRefresh, for refresh events.
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

public interface OnRefreshListener {

	public void onRefresh();
}
