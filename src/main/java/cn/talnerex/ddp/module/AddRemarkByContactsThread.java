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
	 * Saves remarks from the contacts, then reloads remarkMap from the rename table under the
	 * manager's lock. Any exception ends the run and is printed.
	 */
	@Override
	public final void run() {
		try {
			DbManager.getInstance().getRenameDb().insertPhoneRenames(contacts);
			synchronized (manager) {
				manager.remarkMap.clear();
				manager.remarkMap.putAll(DbManager.getInstance().getRenameDb()
						.queryRenames());
			}
			LogUtils.debug("Data", "addRemarkByContacts()...finish...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
