/*
 * Select-all handler that flags every contact for adding, sets pendingCount to the list size and
 * redraws the list.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;

import cn.talnerex.ddp.model.PhoneNumberInfo;

final class BatchSelectAllListener implements View.OnClickListener {
	
	final ActivityBatchAddContact activity;
	
	BatchSelectAllListener(ActivityBatchAddContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		for(int i = 0; i < activity.contactList.size(); i++) {
			((PhoneNumberInfo) activity.contactList.get(i)).setIsAddContact(true);
		}
		activity.pendingCount = activity.contactList.size();
		// The adapter re-reads each flag in getView, so this refresh redraws every checkbox as
		// selected.
		activity.adapter.notifyDataSetChanged();
	}

}
