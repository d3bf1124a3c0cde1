/*
 * List adapter for batch contact import. It shows each PhoneNumberInfo's name and number with a
 * checkbox background that reflects its add flag. Row views are recycled through a
 * ContactViewHolder stored as the view tag, so each row's widgets are looked up once.
 */
package cn.talnerex.ddp.module.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.PhoneNumberInfo;

import java.util.ArrayList;

public final class ContactListAdapter extends BaseAdapter {
	
	/**
	 * This is the same list the adapter was given, so changes made elsewhere show after
	 * notifyDataSetChanged.
	 */
	private ArrayList items;
	private Context context;
	
	public ContactListAdapter(Context context, ArrayList items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// widgets are looked up once.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.act_friends_batch_add_contact_item, null);
			holder = new ContactViewHolder(this);
			holder.nameView   = (TextView) convertView.findViewById(R.id.act_friends_batch_add_contact_item_name);
			holder.phoneView  = (TextView) convertView.findViewById(R.id.act_friends_batch_add_contact_item_phonenum);
			holder.checkBox   = (ImageView) convertView.findViewById(R.id.act_friends_batch_add_contact_item_checkbox);
			// The tag lets later calls with this recycled view get its holder without looking up
			// the widgets again.
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		PhoneNumberInfo pi = ((PhoneNumberInfo) items.get(position));
		holder.nameView.setText(pi.getName());
		holder.phoneView.setText(pi.getUserTel());
		// A recycled row keeps its previous background, so the checkbox is set on every call in
		// both branches.
		if(pi.isAddContact()) {
			holder.checkBox.setBackgroundResource(R.drawable.sys_check_box_select);
		} else {
			holder.checkBox.setBackgroundResource(R.drawable.sys_check_box_normal);
		}
		return convertView;
	}

}
