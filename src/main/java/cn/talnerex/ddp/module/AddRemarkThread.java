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
	 * table returns. Any exception ends the run without logging.
	 */
	public final void run() {
		try {
			DbManager.getInstance().getRenameDb().insertFriendRenames(contacts);
			manager.remarkMap.clear();
			manager.remarkMap.putAll(DbManager.getInstance().getRenameDb()
					.queryRenames());
			LogUtils.debug("Data", "addRemark()...finish...");
		} catch (Exception e) {
		}
	}
}
