/*
 * List adapter for ActivityMyMessage that reads activity.messageList on every call instead of
 * keeping a copy, so counts and rows follow whatever list the activity holds. getView inflates a
 * row only when no recycled view is given, and stores a MyMessageViewHolder in the row's tag for
 * reuse.
 */
package cn.talnerex.ddp.module.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;

final class MyMessageAdapter extends BaseAdapter {

	final ActivityMyMessage activity;
	private Context context = null;
	
	MyMessageAdapter(ActivityMyMessage activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public final int getCount() {
		return activity.messageList.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.messageList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable if the list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyMessageViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.act_more_leaveword_item, null);
			holder = new MyMessageViewHolder(this);
			holder.avatar = (ImageView)convertView.findViewById(R.id.listview_item_head);
			holder.nickname = (TextView)convertView.findViewById(R.id.listview_item_nickname);
			holder.messageDate = (TextView)convertView.findViewById(R.id.act_more_leavemsg_messagedate);
			convertView.setTag(holder);
		}else{
			holder = (MyMessageViewHolder)convertView.getTag();
		}
		// The avatar is reset to the default head on every bind, so a recycled row never shows the
		// previous item's image.
		holder.avatar.setImageResource(R.drawable.sys_default_head);
		holder.nickname.setText(activity.messageList.get(position).nickname);
		holder.messageDate.setText(activity.messageList.get(position).date);
		
		
		return convertView;
	}

}
