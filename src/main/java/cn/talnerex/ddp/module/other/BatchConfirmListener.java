/*
 * Confirm handler for batch import. It checks pendingCount, which BatchItemClickListener and
 * BatchSelectAllListener keep in step with the selections. Each selected contact is turned into an
 * upload record and a friend-list record, and then message 0 is posted to the handler.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.PhoneNumberInfo;

final class BatchConfirmListener implements View.OnClickListener {
	
	final ActivityBatchAddContact activity;
	
	BatchConfirmListener(ActivityBatchAddContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A count of zero or below means nothing is selected, so a toast appears and no records
		// are queued.
		if(activity.pendingCount <= 0) {
			activity.showToast("您没有选中任何联系人");
		} else {// 将选中的号码加入上传
			final int size = activity.contactList.size();
			for(int i = 0; i < size; i++) {
				final PhoneNumberInfo pi = ((PhoneNumberInfo) activity.contactList.get(i));
				// Each flagged contact yields two records: a CONTACT_INFO_ITEMS for uploadList and
				// a GET_FRIEND_LIST_ITEMS, with a sort key built from the flattened name, for
				// addedContacts.
				if(pi.isAddContact()) {
					CONTACT_INFO_ITEMS item = new CONTACT_INFO_ITEMS();
					GET_FRIEND_LIST_ITEMS e = new GET_FRIEND_LIST_ITEMS();
					item.setContactNick(pi.getName());
					item.setContactTel(pi.getUserTel());
					e.setZone(pi.getCity());
					e.setNickname(pi.getName());
					e.setUserTel(pi.getUserTel());
					e.setSortKey(StringUtils.flattenText(pi.getName()));
					activity.uploadList.add(item);
					activity.addedContacts.add(e);
				}
			}
			// Posted after the loop, so the handler sees every selected contact already queued.
			activity.mHandler.sendEmptyMessage(0);
		}
	}

}
