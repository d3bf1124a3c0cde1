package cn.talnerex.ddp.module;

final class ContactBatchRetryAction implements DataChangeListener{
	
	final ActivityTab tab;
	
	ContactBatchRetryAction(ActivityTab instance) {
		tab = instance;
	}

	@Override
	public final void execute() {
		// Rolls uploadOffset back by one uploadBatchSize (the failed batch), then posts message 0 to the tab's handler.
		tab.uploadOffset -= tab.uploadBatchSize;
		tab.mHandler.sendEmptyMessage(0);
	}
}
