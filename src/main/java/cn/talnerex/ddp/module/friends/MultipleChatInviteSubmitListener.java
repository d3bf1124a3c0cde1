/*
 * Submits the multi-chat invite. With no friend selected it shows a toast and stops; otherwise it
 * posts message 1 to the activity's handler.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.widget.Toast;

final class MultipleChatInviteSubmitListener implements View.OnClickListener {

	MultipleChatInviteSubmitListener(ActivityMultipleChatInvite activity){
		this.activity = activity;
	}
	
	final ActivityMultipleChatInvite activity;

	@Override
	public final void onClick(View v) {
		
		if (activity.selectedFriends.size() <= 0) {
			Toast.makeText(activity, "您还没有选择任何通话对象", Toast.LENGTH_SHORT).show();
			return;
		}
		
		activity.mHandler.sendEmptyMessage(1);
		
	}
	
}
