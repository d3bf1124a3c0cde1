package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.module.DataChangeListener;

final class ActivityCallLogDataListener implements DataChangeListener
{
	final ActivityCallLog activity;

	ActivityCallLogDataListener(ActivityCallLog activity)
	{
		this.activity = activity;
	}

	@Override
	public final void execute()
	{
		// Shows the refreshing header before posting message 0 to the activity handler.
		this.activity.refreshListView.startRefreshing();
		this.activity.mHandler.sendEmptyMessage(0);
	}
}
