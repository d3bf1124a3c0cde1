/*
 * Row click handler for the batch-import list. It toggles the contact's add flag, swaps the
 * checkbox background to match and moves pendingCount up or down by one.
 */
package cn.talnerex.ddp.module.other;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.PhoneNumberInfo;

final class BatchItemClickListener implements AdapterView.OnItemClickListener {
	
	final ActivityBatchAddContact activity;
	
	BatchItemClickListener(ActivityBatchAddContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		PhoneNumberInfo temp = (PhoneNumberInfo) activity.contactList.get(position);
		ImageView checkBox   = (ImageView) v.findViewById(R.id.act_friends_batch_add_contact_item_checkbox);
		// Clearing the drawable leaves only the background to show the checked state.
		checkBox.setImageDrawable(null);
		if(temp.isAddContact()) {
			checkBox.setBackgroundResource(R.drawable.sys_check_box_normal);
			temp.setIsAddContact(false);
			// The count goes up and down with each flag change, so it matches the number of
			// flagged rows that BatchConfirmListener checks before queuing.
			activity.pendingCount--;
		} else {
			checkBox.setBackgroundResource(R.drawable.sys_check_box_select);
			temp.setIsAddContact(true);
			activity.pendingCount++;
		}
	}

}
