/*
 * In-memory copies of the recommended (type 2) and all (type 5) room lists, loaded from the room
 * database once at construction. Empty lists replace null query results, so the getters and counts
 * never return null. Updates change both memory and database. Recommended rooms are written on the
 * caller's thread; all rooms are written by a ChatroomCacheSaveThread while memory is changed
 * immediately. The getters hand out the live lists that adapters display.
 */
package cn.talnerex.ddp.module.chat_room;

import cn.talnerex.ddp.db.DbManager;

import java.util.ArrayList;

public final class ChatroomListCache {
	private ArrayList recommendRooms;
	private ArrayList allRooms;
	
	private final int recommendType = 2;
	private final int allType = 5;
	
	public ChatroomListCache(){
		allRooms = DbManager.getInstance().getRoomDb().queryByRoomType(allType);
		recommendRooms = DbManager.getInstance().getRoomDb().queryByRoomType(recommendType);
		if(allRooms==null){
			allRooms = new ArrayList();
		}
		if(recommendRooms==null){
			recommendRooms = new ArrayList();
		}
	}
	/**
	 * With clearFirst false, rooms are appended in memory and inserted again in the database, so
	 * an overlapping batch appears twice.
	 */
	public final void updateRecommendRooms(boolean clearFirst, ArrayList rooms){
		if(clearFirst){
			recommendRooms.clear();
			DbManager.getInstance().getRoomDb().deleteByRoomType(recommendType);
		}
		recommendRooms.addAll(rooms);
		DbManager.getInstance().getRoomDb().insertRooms(rooms, recommendType);
	}
	public final void updateAllRooms(boolean clearFirst,ArrayList rooms){
		// The thread starts before memory is changed, so the database write may finish after this
		// method returns; it keeps a reference to the passed list.
		new ChatroomCacheSaveThread(this, clearFirst, rooms).start();
		if(clearFirst){
			allRooms.clear();
		}
		allRooms.addAll(rooms);
	}
	public final ArrayList getRecommendRooms(){
		return recommendRooms;
	}
	public final ArrayList getAllRooms(){
		return allRooms;
	}
	public final int getRecommendCount(){
		return recommendRooms.size();
	}
	public final int getAllCount(){
		return allRooms.size();
	}
}
