/*
 * Removes a friend from the multi-chat selection when its SelectedContactButton is tapped. It
 * clears the adapter position, then the selectedFriends entry under the same key, then refreshes
 * the tabs.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;

final class MultipleChatRemoveClickListener implements View.OnClickListener {
	
	MultipleChatRemoveClickListener(MultipleChatInviteItemClickListener outerClass, int position, String key){
		this.outer    = outerClass;
		this.position = position;
		this.key      = key;
	}
	
	final MultipleChatInviteItemClickListener outer;
	final int position;
	final String key;

	@Override
	public final void onClick(View v) {
		try {
			// Throws if the position is not selected, and in that case the map entry is kept.
			outer.activity.adapter.setSelected(position, false);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		outer.activity.selectedFriends.remove(key);
		outer.activity.refreshInvitedTabs();
		
	}
	
}
