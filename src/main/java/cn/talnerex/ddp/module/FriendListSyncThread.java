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
		ArrayList<GET_FRIEND_LIST_ITEMS> dels = new ArrayList<GET_FRIEND_LIST_ITEMS>();
		GET_FRIEND_LIST_ITEMS del = null;
		for (PhoneNumberInfo p : callSourceCallback.tab.contacts) {
			del = new GET_FRIEND_LIST_ITEMS();
			del.setNickname(p.getName());
			del.setUserTel(p.getUserTel());
			del.setSortKey(p.getSortKey());
			del.setZone(p.getCity());
			dels.add(del);
		}
		// With no contacts, the empty view is shown only if the room table is also empty.
		// Otherwise listeners get 5007.
		if (dels.isEmpty()) {
			if(DbManager.getInstance().getRoomDb().count2() == 0){
				callSourceCallback.tab.resetContactState();
				callSourceCallback.tab.showEmptyView();
			}else{
				ApplicationDdp.getInstance().sendDataChange(5007, null);
			}
			
		} else {
			// The room table's mutual friends are cleared before addContacts runs. 5007 is sent
			// only after both steps.
			DbManager.getInstance().getRoomDb().deleteMutualFriends();
			FriendDataManager ddpDataManager = DdpManager.getFriendsModule();
			ddpDataManager.addContacts(dels);
			ApplicationDdp.getInstance().sendDataChange(5007, null);
		}
		LogUtils.debug("ActivityTab", "联系人准备完毕,开始显示...");
	}
}
