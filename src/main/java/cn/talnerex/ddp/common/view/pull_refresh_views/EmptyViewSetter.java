package cn.talnerex.ddp.common.view.pull_refresh_views;

import android.view.View;

/**
 * 由刷新控件调用，直接设置内部列表的空视图
 */
interface EmptyViewSetter {

	public void setEmptyViewInternal(View emptyView);
}
