/*
 * Closes the invite screen by finishing ActivityInvite when its close control is tapped.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class InviteCloseClickListener implements View.OnClickListener {

	InviteCloseClickListener(ActivityInvite activity){
		this.activity = activity;
	}
	
	final ActivityInvite activity;

	@Override
	public final void onClick(View v) {
		
		activity.finish();
		
	}
	
}
