package cn.talnerex.ddp.module;

final class SystemMessageFetchAction implements DataChangeListener{
	
	final ActivityTab tab;

	SystemMessageFetchAction(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * Fetches the system messages (voice and friend-add counts) for the tab.
	 */
	@Override
	public final void execute() {
		ActivityTab.fetchSystemMessages();
	}
}
