package cn.talnerex.ddp.module;

final class RefreshTabAction implements DataChangeListener{
	
	final ActivityTab tab;

	RefreshTabAction(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * On a data change, reloads every tab through refreshAll().
	 */
	@Override
	public final void execute() {
		tab.refreshAll();
	}
}
