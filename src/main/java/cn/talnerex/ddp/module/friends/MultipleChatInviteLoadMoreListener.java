/*
 * Load-more tap on the multi-chat invite list. It posts message 0 to the activity's handler unless
 * fetchingFriends is set.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class MultipleChatInviteLoadMoreListener implements View.OnClickListener {

	MultipleChatInviteLoadMoreListener(ActivityMultipleChatInvite activity){
		this.activity = activity;
	}
	
	final ActivityMultipleChatInvite activity;

	@Override
	public final void onClick(View v) {
		
		if (!activity.fetchingFriends) {
			activity.mHandler.sendEmptyMessage(0);
		}
		
	}
	
}
