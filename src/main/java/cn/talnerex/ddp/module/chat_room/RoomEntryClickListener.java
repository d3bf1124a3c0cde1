/*
 * Entry-button handler for one room. It shows a loading dialog on the adapter's activity and
 * requests entry under the CHAT_ROOM_RECOMMEND_ENTRY flag. ActivityRecommendChatroom matches that
 * flag and closes the dialog with a result.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.model.GET_CHATROOM_LIST_ITEMS;
import cn.talnerex.ddp.service.NetManager;

final class RoomEntryClickListener implements View.OnClickListener {
	final RecommendChatroomAdapter adapter;
	final GET_CHATROOM_LIST_ITEMS item;

	RoomEntryClickListener(RecommendChatroomAdapter adapter, GET_CHATROOM_LIST_ITEMS item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		adapter.activity.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在进入聊天室，请稍等...");
		NetManager.enterChatRoom("CHAT_ROOM_RECOMMEND_ENTRY", item.getRoomId());
	}
}
