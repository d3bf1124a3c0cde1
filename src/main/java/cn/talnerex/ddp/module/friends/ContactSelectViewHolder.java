/*
 * Friend row holder that adds the selection check icon, hidden when the holder is created.
 * ContactSelectCursorAdapter.bindExtra shows or hides it for each bound position.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.widget.ImageView;

import cn.talnerex.ddp.R;

final class ContactSelectViewHolder extends FriendViewHolder {
	
	final ContactSelectCursorAdapter selectAdapter;
	
	public ImageView checkIcon;

	public ContactSelectViewHolder(ContactSelectCursorAdapter adapter, View mainView) {
		super(adapter, mainView);
		this.selectAdapter  = adapter;
		
		this.checkIcon = (ImageView) mainView.findViewById(R.id.sys_list_ic_selected);
		this.checkIcon.setVisibility(View.GONE);
	}

}
