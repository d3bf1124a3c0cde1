/*
 * Load callback for batch contact import. It drops numbers already stored as friends and records
 * how many remain in pendingCount. It closes the loading dialog and posts message 1 to the
 * handler. onFinished instead closes the dialog and posts message 2.
 */
package cn.talnerex.ddp.module.other;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.PhoneNumberInfo;
import cn.talnerex.ddp.service.DataLoadCallback;

import java.util.ArrayList;

final class BatchAddContactCallback implements DataLoadCallback {
	
	final ActivityBatchAddContact activity;
	
	BatchAddContactCallback(ActivityBatchAddContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		LogUtils.debug("ActivityBatchAddContact", "GetCallSourceThread -> onStart()");
	}
	
	@Override
	public final void onLoaded(ArrayList data) {
		LogUtils.debug("ActivityBatchAddContact", "GetCallSourceThread -> onEnd()");
		if(!data.isEmpty()) {
			// 去掉已存在的号码
			for(int i = 0; i < data.size(); i++) {
				String tel = ((PhoneNumberInfo) data.get(i)).getUserTel();
				if(DbManager.getInstance().getFriendDb().existsByTel(tel)) {
					data.remove(i);
					i--;
				}
			}
		} else {
			LogUtils.info("ActivityBatchAddContact", "没有读到联系人...");
		}
		// All remaining entries count as pending, e.g. 10 read with 3 already stored leaves 7.
		activity.pendingCount = data.size();
		activity.dismissLoadingDialog();
		activity.mHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onFinished() {
		LogUtils.debug("ActivityBatchAddContact", "GetCallSourceThread -> onError()");
		activity.dismissLoadingDialog();
		// A different message code from onLoaded lets the handler tell this path apart from a
		// completed load.
		activity.mHandler.sendEmptyMessage(2);
	}
	
}
