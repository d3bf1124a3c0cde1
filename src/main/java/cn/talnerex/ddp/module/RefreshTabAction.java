package cn.talnerex.ddp.module;

final class RefreshTabAction implements DataChangeListener{
	
	final ActivityTab tab;

	RefreshTabAction(ActivityTab instance) {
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
