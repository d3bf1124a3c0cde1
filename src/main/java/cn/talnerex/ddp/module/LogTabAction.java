package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class LogTabAction implements DataChangeListener{
	
	final ActivityTab tab;
	
	LogTabAction(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * Fetches banners with the "ActivityTab" task flag.
	 */
	@Override
	public final void execute() {
		NetManager.checkContactUpload("ActivityTab");
	}
}
