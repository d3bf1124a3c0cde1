package cn.talnerex.ddp.module;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.db.DbManager;

import java.util.ArrayList;

final class AddRemarkThread extends Thread{
	
	final ContactDataManager manager;
	final ArrayList contacts;
	
	AddRemarkThread(ContactDataManager instance, ArrayList contacts){
		manager = instance;
		this.contacts = contacts;
	}
	
	/**
	 * Saves the given contacts with insertFriendRenames. On success, remarkMap holds exactly what the rename
	 * table returns; the reload holds the manager's lock, so readers never see it half done. Any
	 * exception ends the run and is printed.
	 */
	public final void run() {
		try {
			DbManager.getInstance().getRenameDb().insertFriendRenames(contacts);
			synchronized (manager) {
				manager.remarkMap.clear();
				manager.remarkMap.putAll(DbManager.getInstance().getRenameDb()
						.queryRenames());
			}
			LogUtils.debug("Data", "addRemark()...finish...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
