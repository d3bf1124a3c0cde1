/*
 * Click handler that ends the add-friend activity by calling finish on it.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

final class AddFriendFinishListener implements View.OnClickListener {
	
	final ActivityAddFriend activity;
	
	AddFriendFinishListener(ActivityAddFriend activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
