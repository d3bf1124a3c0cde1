/*
 * Toggles a friend in the multi-chat invite selection when its row is tapped. Selecting marks the
 * position in the adapter and stores a SelectedContactButton in selectedFriends under the
 * position's string key. Deselecting clears both, and either way the invited tabs are refreshed
 * afterwards. At most five friends can be chosen.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.MultiTalkItem;

final class MultipleChatInviteItemClickListener implements AdapterView.OnItemClickListener {

	MultipleChatInviteItemClickListener(ActivityMultipleChatInvite activity){
		this.activity = activity;
	}
	
	final ActivityMultipleChatInvite activity;

	@Override
	public final void onItemClick(AdapterView<?> adapter, View convertView, int position, long id) {
		
		position--; // adapter positions are one less than list positions
		
		// The new state is the opposite of the current one.
		boolean isChecked = !activity.adapter.isSelected(position);
		// The limit only blocks adding; deselecting still works when five are chosen.
		if (activity.selectedFriends.size() >= 5 && isChecked) {
			Toast.makeText(activity, "您最多只能同时邀请5人", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The same key goes to the remove listener, so both paths delete the same map entry.
		String key = position + "";
		
		if (isChecked) {
			GET_FRIEND_LIST_ITEMS friend = activity.adapter.getFriendItem(position);
			if (friend != null) {
				MultiTalkItem contact = new MultiTalkItem(friend.getUserTel(), friend.getUserId());
				
				SelectedContactButton button;
				// Id 0 uses the nickname as it is. Otherwise the label is the remark, then the
				// account id when the nickname is empty, then the nickname.
				if (friend.getUserId() == 0) {
					button = new SelectedContactButton(activity, activity, friend.getNickname(), contact);
				} else {
					String nickName;
					if (!StringUtils.isEmpty(friend.getRemark())) {
						nickName = friend.getRemark();
					} else if (StringUtils.isEmpty(friend.getNickname())) {
						 nickName = friend.getAccountId() + "";
					} else {
						nickName = friend.getNickname();
					}
					button = new SelectedContactButton(activity, activity, nickName, contact);
				}
				button.setOnClickListener(new MultipleChatRemoveClickListener(this, position, key));
				// Marked before the map entry, so a failure here, such as all slots being taken,
				// leaves selectedFriends unchanged.
				try {
					activity.adapter.setSelected(position, true);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				
				
				activity.selectedFriends.put(key, button);
			}
		} else {
			try {
				activity.adapter.setSelected(position, false);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}			
			activity.selectedFriends.remove(key);
		}
		
		activity.refreshInvitedTabs();
		
	}
	
}
