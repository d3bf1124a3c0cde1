package cn.talnerex.ddp.module;

final class CountdownAction implements DataChangeListener{
	
	final ActivityTab tab;
	
	CountdownAction(ActivityTab instance) {
		tab = instance;
	}

	@Override
	public final void execute() {
		// Lowers countdown by one countdownStep, then posts message 0 to the tab's handler.
		tab.countdown -= tab.countdownStep;
		tab.mHandler.sendEmptyMessage(0);
	}
}
