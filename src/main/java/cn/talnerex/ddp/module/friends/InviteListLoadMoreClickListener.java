/*
 * Load-more tap on the invite list. It posts message 0 to the activity's handler only while
 * isNotRefreshing returns true.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class InviteListLoadMoreClickListener implements View.OnClickListener {

	InviteListLoadMoreClickListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onClick(View v) {
		
		if (activity.isNotRefreshing()) {
			activity.mHandler.sendEmptyMessage(0);
		}
		
	}
	
}
