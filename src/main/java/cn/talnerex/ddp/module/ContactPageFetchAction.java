package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class ContactPageFetchAction implements DataChangeListener{
	
	final ActivityTab tab;

	ContactPageFetchAction(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * Fetches the timeline with flag false. ContactDownloadRestartAction is the variant that passes true.
	 */
	@Override
	public final void execute() {
		NetManager.fetchContactList("ActivityTab", false);
	}
}
