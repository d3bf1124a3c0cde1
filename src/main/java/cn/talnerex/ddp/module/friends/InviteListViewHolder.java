/*
 * Holds one invite-list row's child views, filled once by InviteListAdapter.getView and kept as
 * the row's tag.
 */
package cn.talnerex.ddp.module.friends;

import android.widget.ImageView;
import android.widget.TextView;

final class InviteListViewHolder {
	
	final InviteListAdapter adapter;

	TextView name;
	TextView phone;
	TextView tip;
	ImageView arrow;
	
	InviteListViewHolder(InviteListAdapter adapter){
		this.adapter = adapter;
	}

}
