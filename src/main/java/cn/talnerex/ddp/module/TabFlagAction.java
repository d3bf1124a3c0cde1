package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class TabFlagAction implements DataChangeListener{
	
	final ActivityTab tab;

	TabFlagAction(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * Fetches the timeline with flag false. ClearTabAction is the variant that passes true.
	 */
	@Override
	public final void execute() {
		NetManager.fetchContactList("ActivityTab", false);
	}
}
