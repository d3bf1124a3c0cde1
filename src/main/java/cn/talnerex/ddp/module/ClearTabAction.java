package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class ClearTabAction implements DataChangeListener{
	
	final ActivityTab tab;

	ClearTabAction(ActivityTab instance) {
		tab = instance;
	}

	@Override
	public final void execute() {
		// Empties uploadedContacts first, so no old items remain when the fetch with flag true
		// replies.
		tab.uploadedContacts.clear();
		NetManager.fetchContactList("ActivityTab", true);
	}
	
}
