package cn.talnerex.ddp.module;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.db.DbManager;

import java.util.ArrayList;

final class AddRemarkByContactsThread extends Thread {
	
	final ContactDataManager manager;
	final ArrayList contacts;
	
	AddRemarkByContactsThread(ContactDataManager instance,
			ArrayList contacts) {
		manager = instance;
		this.contacts = contacts;
	}

	/**
	 * Saves remarks from the contacts, then reloads remarkMap from the rename table. Any exception
	 * ends the run without logging.
	 */
	@Override
	public final void run() {
		try {
			DbManager.getInstance().getRenameDb().insertPhoneRenames(contacts);
			manager.remarkMap.clear();
			manager.remarkMap.putAll(DbManager.getInstance().getRenameDb()
					.queryRenames());
			LogUtils.debug("Data", "addRemarkByContacts()...finish...");
		} catch (Exception e) {
		}
	}
	
}
