/*
 * Item-click listener for the recommended-chatroom list; it holds the owning activity, and its
 * item-click handler leaves the tap without any action.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;
import android.widget.AdapterView;

/**
 * 推荐聊天室页面ListView的事件监听
 * 
 */
final class RecommendChatroomItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityRecommendChatroom activity;

	RecommendChatroomItemClickListener(ActivityRecommendChatroom activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
