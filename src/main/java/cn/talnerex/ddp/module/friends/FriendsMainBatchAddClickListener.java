/*
 * Click handler for an entry in the friends-main popup. It dismisses the activity's popup window,
 * then starts ActivityBatchAddContact from the activity's stored context.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;

import cn.talnerex.ddp.module.other.ActivityBatchAddContact;

final class FriendsMainBatchAddClickListener implements View.OnClickListener {

	FriendsMainBatchAddClickListener(ActivityFriendsMain activity){
		this.activity = activity;
	}
	
	final ActivityFriendsMain activity;

	@Override
	public final void onClick(View v) {

		activity.popupWindow.dismiss();
		activity.startActivity(new Intent(activity.context, ActivityBatchAddContact.class));
	
	}
	
}
