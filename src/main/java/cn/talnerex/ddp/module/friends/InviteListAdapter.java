/*
 * Fills invite-list rows from a list of CONTACT_INFO_ITEMS, showing each contact's nickname, phone
 * number and an invite status label. Rows are reused through an InviteListViewHolder stored as the
 * view's tag, so child lookups happen only when a row is first inflated.
 */
package cn.talnerex.ddp.module.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;

import java.util.ArrayList;

public final class InviteListAdapter extends BaseAdapter {

	private ArrayList  items;
	private Context    context;
	
	public InviteListAdapter(Context context, ArrayList objects){
		this.items   = objects;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		InviteListViewHolder viewHolder;
		
		if (view == null){
			view = LayoutInflater.from(context).inflate(R.layout.act_friends_invite_item, null);
			viewHolder = new InviteListViewHolder(this);
			viewHolder.name    = (TextView) view.findViewById(R.id.act_friends_invite_item_name);
			viewHolder.phone   = (TextView) view.findViewById(R.id.act_friends_invite_item_phonenum);
			viewHolder.tip     = (TextView) view.findViewById(R.id.act_friends_invite_item_tip);
			viewHolder.arrow   = (ImageView)  view.findViewById(R.id.act_friends_invite_item_arrow);
			view.setTag(viewHolder);
		}else{
			viewHolder = (InviteListViewHolder) view.getTag();
		}
		
		final CONTACT_INFO_ITEMS item=(CONTACT_INFO_ITEMS) items.get(position);
		viewHolder.name.setText(item.getContactNick());
		viewHolder.phone.setText(item.getContactTel());
		// A flag of 1 shows the already-invited label, and any other value shows the invite label.
		// Both branches set the text and the colour, so a recycled row never keeps the previous
		// contact's state.
		if(item.getInviteFlag() == 1){
			viewHolder.tip.setText("已邀请");
			// The colour is given as a packed ARGB int.
			viewHolder.tip.setTextColor(-8618884);
		}else{
			viewHolder.tip.setText("邀请");
			viewHolder.tip.setTextColor(-13394640);
		}
		
		return view;
	}
	
	
}
