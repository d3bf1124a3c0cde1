/*
 * Supplies fixed Chinese labels and pull-down mode for a pull-to-refresh loading layout through
 * one shared instance.
 */
package cn.talnerex.ddp.listener;

import cn.talnerex.ddp.common.view.pull_refresh_views.ILoadingLayout;
import cn.talnerex.ddp.common.view.pull_refresh_views.PullToRefreshBase.RefreshType;

public final class PullDownRefreshLabels implements ILoadingLayout {

	private static PullDownRefreshLabels instance = null;
	private PullDownRefreshLabels(){}
	public static PullDownRefreshLabels getInstance() {
		// Created on the first call and returned on every later call.
		if(instance == null){
			instance = new PullDownRefreshLabels();
		}
		return instance; 
	}
	@Override
	public final String getPullLabel() {
		return "下拉刷新"; 
	}

	@Override
	public final String getRefreshingLabel() {
		return "正在刷新...";
	}

	@Override
	public final String getReleaseLabel() {
		return "松开刷新";
	}

	@Override
	public final RefreshType getMode() {
		return RefreshType.PULL_DOWN_TO_REFRESH;
	}
	@Override
	public final String getLastUpdatedLabel() {
		return "最后刷新时间:";
	}

}
