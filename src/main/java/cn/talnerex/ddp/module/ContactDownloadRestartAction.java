package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class ContactDownloadRestartAction implements DataChangeListener{
	
	final ActivityTab tab;

	ContactDownloadRestartAction(ActivityTab instance) {
		tab = instance;
	}

	@Override
	public final void execute() {
		// Empties downloadedContacts first, so no old items remain when the fetch with flag true
		// replies.
		tab.downloadedContacts.clear();
		NetManager.fetchContactList("ActivityTab", true);
	}
	
}
