/*
 * Holder for one batch-import row's name, number and checkbox views, filled in and reused by
 * ContactListAdapter.
 */
package cn.talnerex.ddp.module.other;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactViewHolder {
	TextView nameView;
	TextView phoneView;
	ImageView checkBox;
	final ContactListAdapter adapter;
	ContactViewHolder(ContactListAdapter adapter) {
		this.adapter = adapter;
	}
}
