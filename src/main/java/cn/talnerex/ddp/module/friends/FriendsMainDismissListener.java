package cn.talnerex.ddp.module.friends;

import android.widget.PopupWindow;

/**
 * Stores the dismiss time, in epoch milliseconds, into the activity's popupDismissTime.
 */
final class FriendsMainDismissListener implements PopupWindow.OnDismissListener {

	FriendsMainDismissListener(ActivityFriendsMain activity){
		this.activity = activity;
	}
	
	final ActivityFriendsMain activity;

	@Override
	public final void onDismiss() {
		activity.popupDismissTime = System.currentTimeMillis();
	}
	
}
