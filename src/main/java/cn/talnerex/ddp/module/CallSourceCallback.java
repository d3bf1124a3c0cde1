/*
 * Handles the end of a phone-contact load for ActivityTab. When the tab already holds contacts, it
 * marks an upload in progress, starts an AddRemarkByContactsThread on them and posts message 0 to
 * the tab's handler. It then always starts a FriendListSyncThread, which reads the same
 * tab.contacts through this callback. onFinished broadcasts data change 5007.
 */
package cn.talnerex.ddp.module;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.service.DataLoadCallback;
import cn.talnerex.ddp.service.DdpManager;

import java.util.ArrayList;

final class CallSourceCallback implements DataLoadCallback{
	
	final ActivityTab tab;

	CallSourceCallback(ActivityTab instance) {
		tab = instance;
	}

	/**
	 * tab.contacts decides the path. Only a non-empty list rebuilds remarks from it and sends
	 * message 0. The friend sync thread starts either way.
	 */
	@Override
	public final void onLoaded(ArrayList callSource) {
		LogUtils.debug("ActivityTab", "GetCallSourceThread -> onEnd()");
		// The flag is written before the thread starts and message 0 is posted, so the handler
		// already sees it set.
		tab.contactUploadInProgress = tab.contacts.isEmpty()? false : true;
		if (tab.contactUploadInProgress) {
			new AddRemarkByContactsThread(DdpManager.getMainModule(), tab.contacts).start();
			tab.mHandler.sendEmptyMessage(0);
		}
		else {
			LogUtils.info("ActivityTab", "没有读到联系人...");
		}
		//下面开始对本地联系人进行处理
		new FriendListSyncThread(this).start();
	}

	@Override
	public final void onStart() {
		LogUtils.debug("ActivityTab", "GetCallSourceThread -> onStart()");
	}
	
	@Override
	public final void onFinished() {
		LogUtils.debug("ActivityTab", "GetCallSourceThread -> onError()");
		ApplicationDdp.getInstance().sendDataChange(5007, null);
	}
	
}
