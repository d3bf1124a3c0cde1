/*
 * Click handler that opens the invite activity with the contact's number, nickname and checkResult
 * as extras, and waits for its result.
 */
package cn.talnerex.ddp.module.other;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.module.friends.ActivityInvite;

final class InviteClickListener implements View.OnClickListener {
	
	final ActivityContactDetail activity;
	
	InviteClickListener(ActivityContactDetail activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("KEY_USER_TEL", activity.userTel);
		intent.putExtra("KEY_NICKNAME", activity.nickname);
		intent.putExtra("INVITE_FLAG", activity.checkResult);
		intent.setClass(activity.context, ActivityInvite.class);
		// Request code 1 marks this result in the activity's onActivityResult as coming from an
		// invite.
		activity.startActivityForResult(intent, 1); //有邀请动作
	}
	
}
