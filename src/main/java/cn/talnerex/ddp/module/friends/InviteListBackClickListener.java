/*
 * Back handler for the invite list: it clears the friends module's pending items, then finishes
 * the activity.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

import cn.talnerex.ddp.service.DdpManager;

final class InviteListBackClickListener implements View.OnClickListener {

	InviteListBackClickListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onClick(View v) {
		 
		DdpManager.getFriendsModule().clearPending();
		activity.finish();
			
	}
	
}
