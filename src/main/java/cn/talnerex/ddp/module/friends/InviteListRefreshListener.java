package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.view.pull_refresh_views.OnRefreshListener;

final class InviteListRefreshListener implements OnRefreshListener {

	InviteListRefreshListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onRefresh() {
		// Posts message 1 to the activity handler only while isNotRefreshing allows it.
		if (activity.isNotRefreshing()) {
			activity.mHandler.sendEmptyMessage(1);
		}
		
	}
	
}
