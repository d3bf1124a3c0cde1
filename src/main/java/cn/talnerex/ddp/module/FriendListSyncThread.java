package cn.talnerex.ddp.module;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.PhoneNumberInfo;
import cn.talnerex.ddp.module.friends.FriendDataManager;
import cn.talnerex.ddp.service.DdpManager;

import java.util.ArrayList;

final class FriendListSyncThread extends Thread{
	
	final CallSourceCallback callSourceCallback;
	FriendListSyncThread(CallSourceCallback instance) {
		callSourceCallback = instance;
	}

	/**
	 * Copies each phone contact into a GET_FRIEND_LIST_ITEMS (name, number, sort key, city), then
	 * hands the batch to addContacts.
	 */
	public final void run() {
		ArrayList<GET_FRIEND_LIST_ITEMS> friends = new ArrayList<GET_FRIEND_LIST_ITEMS>();
		GET_FRIEND_LIST_ITEMS friend = null;
		for (PhoneNumberInfo p : callSourceCallback.tab.contacts) {
			friend = new GET_FRIEND_LIST_ITEMS();
			friend.setNickname(p.getName());
			friend.setUserTel(p.getUserTel());
			friend.setSortKey(p.getSortKey());
			friend.setZone(p.getCity());
			friends.add(friend);
		}
		// With no contacts, the empty view is shown only if the friend table is also empty.
		// Otherwise listeners get 5007.
		if (friends.isEmpty()) {
			if(DbManager.getInstance().getFriendDb().count() == 0){
				callSourceCallback.tab.resetContactState();
				callSourceCallback.tab.showEmptyView();
			}else{
				ApplicationDdp.getInstance().sendDataChange(5007, null);
			}
			
		} else {
			// The friend table's mutual friends are cleared before addContacts runs. 5007 is sent
			// only after both steps.
			DbManager.getInstance().getFriendDb().deleteMutualFriends();
			FriendDataManager ddpDataManager = DdpManager.getFriendsModule();
			ddpDataManager.addContacts(friends);
			ApplicationDdp.getInstance().sendDataChange(5007, null);
		}
		LogUtils.debug("ActivityTab", "联系人准备完毕,开始显示...");
	}
}
