/*
 * Forwards a load-more request from the pull list to the activity handler as message 2, leaving
 * the loading to that handler.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnLoadMoreListener;

final class CallLogLoadMoreListener implements OnLoadMoreListener
{
	final ActivityCallLog activity;

	CallLogLoadMoreListener(ActivityCallLog activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onLoadMore()
	{
		activity.mHandler.sendEmptyMessage(2);
	}
}
