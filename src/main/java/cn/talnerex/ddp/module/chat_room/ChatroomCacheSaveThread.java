/*
 * Writes a room list to the room database under type 5 off the calling thread. When clearFirst is
 * set, it deletes existing type-5 rows first, in order, on the same thread.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.db.DbManager;

import java.util.ArrayList;

final class ChatroomCacheSaveThread extends Thread {

	final ChatroomListCache owner;
	final boolean clearFirst;
	final ArrayList rooms;

	ChatroomCacheSaveThread(ChatroomListCache chatRoomCache, boolean clearFirst, ArrayList rooms) {
		this.owner = chatRoomCache;
		this.clearFirst = clearFirst;
		this.rooms = rooms;
	}

	public final void run() {
		if (clearFirst) {
			DbManager.getInstance().getRoomDb().deleteByRoomType(5);
		}
		DbManager.getInstance().getRoomDb().insertRooms(rooms,5);
	}
}
