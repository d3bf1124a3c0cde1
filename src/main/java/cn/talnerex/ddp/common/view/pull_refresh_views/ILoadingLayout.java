/*
 * Declares the labels a pull-to-refresh loading layout shows while dragging, on release, while
 * refreshing and for the last update, plus its mode.
 */
package cn.talnerex.ddp.common.view.pull_refresh_views;

/**
 * 加载布局的提示文案及刷新模式
 * 
 */
public interface ILoadingLayout {

	/**
	 * 将要松开之后的提示语
	 */
	public String getReleaseLabel();

	/**
	 * 开始拖动的提示语
	 */
	public String getPullLabel();

	/**
	 * 加载数据时的提示文案
	 */
	public String getRefreshingLabel();

	/**
	 * Label for the last-update text; unlike the other getters, it has no doc comment.
	 */
	public String getLastUpdatedLabel();

	public PullToRefreshBase.RefreshType getMode();

}
