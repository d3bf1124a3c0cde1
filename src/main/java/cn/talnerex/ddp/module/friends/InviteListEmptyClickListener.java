package cn.talnerex.ddp.module.friends;

import android.view.View;

final class InviteListEmptyClickListener implements View.OnClickListener {

	InviteListEmptyClickListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onClick(View v) {
		
		// Same guard as the pull refresh, but this posts message 0.
		if (activity.isNotRefreshing()) {
			activity.mHandler.sendEmptyMessage(0);
		}
		
	}
	
}
