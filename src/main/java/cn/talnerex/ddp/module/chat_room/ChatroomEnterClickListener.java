/*
 * Click listener bound to one chatroom list row's enter button. A tap shows a loading dialog on
 * the adapter's activity, then asks the network layer to join that row's room by id.
 */
package cn.talnerex.ddp.module.chat_room;

import android.view.View;

import cn.talnerex.ddp.ApplicationDdp;
import cn.talnerex.ddp.model.GET_CHATROOM_LIST_ITEMS;
import cn.talnerex.ddp.service.NetManager;

/**
 * 聊天室列表项进入按钮单击事件监听器
 * 
 */
final class ChatroomEnterClickListener implements View.OnClickListener {

	/**
	 * Reads the adapter's package-visible activity field to reach the loading dialog.
	 */
	final ChatroomListAdapter adapter;
	/**
	 * The room captured when the row was bound; each rebinding of a row creates a new listener
	 * with the current item.
	 */
	final GET_CHATROOM_LIST_ITEMS room;
	ChatroomEnterClickListener(ChatroomListAdapter adapter, GET_CHATROOM_LIST_ITEMS room){
		
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {

		// The dialog is shown before the join request, so it is already visible whatever the
		// network call does.
		adapter.activity.showLoadingDialog(ApplicationDdp.getInstance().getContext(), "正在进入聊天室，请稍等...");
		NetManager.joinChatRoom("CHAT_ROOM_ALL_ENTRY", room.getRoomId());
	}
}
