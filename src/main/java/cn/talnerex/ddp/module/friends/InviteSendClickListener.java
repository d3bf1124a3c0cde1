/*
 * Sends an invite to the screen's phone number through NetManager after showing a loading dialog.
 * It then disables the button so further taps send nothing.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

import cn.talnerex.ddp.service.NetManager;

final class InviteSendClickListener implements View.OnClickListener {

	InviteSendClickListener(ActivityInvite activity){
		this.activity = activity;
	}
	
	final ActivityInvite activity;

	@Override
	public final void onClick(View v) {
		
		activity.showLoadingDialog("正在为您处理...");
		NetManager.inviteUser("ACT_FRIEND_INVITE_CONTECT", activity.phoneNumber);
		activity.sendButton.setEnabled(false);
		
	}
	
}
