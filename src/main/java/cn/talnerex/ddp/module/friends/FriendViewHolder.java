/*
 * Caches the views of one friend list row, looked up once by id from the inflated layout, together
 * with the friend item bound to it. FriendListAdapter creates it in createHolder and replaces its
 * item on every bind.
 */
package cn.talnerex.ddp.module.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talnerex.ddp.R;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

public class FriendViewHolder {
	final FriendListAdapter adapter;
	ImageView headView;
    TextView nicknameView;
	TextView accountIdView;
    TextView ageView;
    TextView zoneView;
	TextView lastLoginView;
    GET_FRIEND_LIST_ITEMS item;

	public FriendViewHolder(FriendListAdapter adapter, View view) {
		this.adapter = adapter;
		headView = (ImageView) view.findViewById(R.id.listview_item_head);
		nicknameView = (TextView) view.findViewById(R.id.listview_item_nickname);
		accountIdView = (TextView) view.findViewById(R.id.listview_item_accountid);
		ageView = (TextView) view.findViewById(R.id.listview_item_age);
		zoneView = (TextView) view.findViewById(R.id.listview_item_zone);
		lastLoginView = (TextView) view.findViewById(R.id.listview_item_last_login_time);
		// An empty item until the first bind replaces it.
		item = new GET_FRIEND_LIST_ITEMS();
	}
}
