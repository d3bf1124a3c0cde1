/*
 * Opens ActivityInvite for a tapped invite-list row, passing the contact's phone, nickname and
 * invite flag taken from the friends module's pending items.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.talnerex.ddp.service.DdpManager;

final class InviteListItemClickListener implements AdapterView.OnItemClickListener {

	InviteListItemClickListener(ActivityInviteList activity){
		this.activity = activity;
	}
	
	final ActivityInviteList activity;

	@Override
	public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
		
		// Stored even when the tap is ignored below.
		activity.currentPosition = position;
		
		// Row 0 is skipped and row n maps to pending item n-1, so tapping row 3 opens item 2. Rows
		// past the end of the list are ignored.
		if (activity.currentPosition <= 0 || activity.currentPosition - 1 >= DdpManager.getFriendsModule().getPendingItems().size()){
			return;
		}
		String m_userTel = DdpManager.getFriendsModule().getPendingItems().get(activity.currentPosition-1).getContactTel();
		String m_nickName = DdpManager.getFriendsModule().getPendingItems().get(activity.currentPosition-1).getContactNick();
		
		Intent intent = new Intent();
		intent.putExtra("KEY_USER_TEL", m_userTel);
		intent.putExtra("KEY_NICKNAME", m_nickName);
		intent.putExtra("INVITE_FLAG", DdpManager.getFriendsModule().getPendingItems().get(activity.currentPosition-1).getInviteFlag());
		intent.setClass(activity.context, ActivityInvite.class);
		activity.startActivity(intent);
		
	}
	
}
