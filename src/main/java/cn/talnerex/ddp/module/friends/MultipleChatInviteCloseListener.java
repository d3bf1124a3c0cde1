/*
 * Close control for the multi-chat invite screen; tapping it finishes ActivityMultipleChatInvite.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class MultipleChatInviteCloseListener implements View.OnClickListener {

	MultipleChatInviteCloseListener(ActivityMultipleChatInvite activity){
		this.activity = activity;
	}
	
	final ActivityMultipleChatInvite activity;

	@Override
	public final void onClick(View v) {
		
		activity.finish();
		
	}
	
}
