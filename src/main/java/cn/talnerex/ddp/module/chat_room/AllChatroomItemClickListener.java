/*
 * Item-click listener for the all-chatroom list; it holds the owning activity but its item-click
 * handler leaves the tap without any action.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;
import android.widget.AdapterView;

/**
 * 全部聊天室页面ListView的事件监听
 * 
 */
final class AllChatroomItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityAllChatroom activity;

	AllChatroomItemClickListener(ActivityAllChatroom activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
