/*
 * Lets a DataChangeListener trigger an upload check: execute() calls NetManager.checkContactUpload
 * with the tag "ActivityTab" and does not read the stored tab.
 */
package cn.talnerex.ddp.module;

import cn.talnerex.ddp.service.NetManager;

final class ContactUploadCheckAction implements DataChangeListener{
	
	final ActivityTab tab;
	
	ContactUploadCheckAction(ActivityTab instance) {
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
