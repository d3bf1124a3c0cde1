/*
 * Caches chat room list entries in the t_ddp_room table of the database inherited from
 * DatabaseHelper, grouped by an integer roomType. insertRooms writes a batch inside one
 * transaction and stamps every row with the caller's roomType. queryByRoomType reads the rows of
 * one type back into GET_CHATROOM_LIST_ITEMS objects, and deleteByRoomType clears one type. All
 * three methods work through the inherited database field.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.GET_CHATROOM_LIST_ITEMS;

import java.util.ArrayList;
import java.util.List;

public final class ChatRoomAdapter extends DatabaseHelper {
	private final String tag = "DBAdapterRoomItem";

	public ChatRoomAdapter() {
	}

	/**
	 * 批量插入房间记录
	 *
	 * @param roomType 房间类型
	 */
	public final boolean insertRooms(List list, int roomType) {
		boolean flag = false;
		// A null list or a rolled-back batch gives false. An empty list commits nothing.
		if (list != null) {
			try {
				// One transaction makes the batch all-or-nothing for thrown exceptions: if a cast
				// throws, setTransactionSuccessful is skipped and endTransaction rolls back every
				// row inserted so far. SQLiteDatabase.insert reports a failed row by returning -1
				// rather than throwing, and that result is not checked here.
				database.beginTransaction();
				for (Object object : list) {
					// Each element must be a GET_CHATROOM_LIST_ITEMS; any other type throws
					// ClassCastException, which rolls the batch back and returns false.
					GET_CHATROOM_LIST_ITEMS chatroomlist = (GET_CHATROOM_LIST_ITEMS) object;
					ContentValues contentvalues = new ContentValues();
					contentvalues.put("roomId", Integer.valueOf(chatroomlist.getRoomId()));
					contentvalues.put("roomName", chatroomlist.getRoomName());
					contentvalues.put("femaleNum", Integer.valueOf(chatroomlist.getFemaleNum()));
					contentvalues.put("maleNum", Integer.valueOf(chatroomlist.getMaleNum()));
					contentvalues.put("ownerId", Long.valueOf(chatroomlist.getOwnerId()));
					contentvalues.put("ownerPicCnt", Integer.valueOf(chatroomlist.getOwnerPicCnt()));
					contentvalues.put("ownerSex", Integer.valueOf(chatroomlist.getOwnerSex()));
					contentvalues.put("ownerBirthday", chatroomlist.getOwnerBirthday());
					// roomType comes from the parameter, not from the item, so queryByRoomType
					// with the same value returns these rows along with any earlier rows stored
					// under that type.
					contentvalues.put("roomType", Integer.valueOf(roomType));
					database.insert("t_ddp_room", null, contentvalues);
				}

				database.setTransactionSuccessful();
			} catch (Exception exception) {
				LogUtils.error(tag, new Object[]{"聊天室模块，批量插入出错"});
				exception.printStackTrace();
				// The finally block still runs before this return, so the transaction is always
				// ended.
				return false;
			} finally {
				database.endTransaction();
			}
			flag = true;
		}
		return flag;
	}

	/**
	 * 删除某一类型的所有房间记录
	 *
	 * @param roomType 房间类型
	 */
	public final boolean deleteByRoomType(int roomType) {
		// True only when at least one row was removed. For example, deleting type 2 when no type-2
		// rows exist deletes 0 rows and gives false, the same result as an exception.
		boolean flag = true;
		String s = "roomType=" + roomType;
		try {
			int i = database.delete("t_ddp_room", s, null);
			if (i <= 0) {
				flag = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			LogUtils.error(tag, new Object[]{"删除某一类型房间的所有记录失败！"});
			return false;
		}
		return flag;
	}

	/**
	 * 根据不同房间类型，获取其对应的数据
	 */
	public final ArrayList queryByRoomType(int roomType) {
		String condition = "roomType=" + roomType;
		ArrayList arraylist = new ArrayList();
		try {
			// Columns are read by name through getColumnIndex, so GET_CHATROOM_LIST_ITEMS.fields
			// must include every column read below. A missing column yields index -1, the getter
			// throws, and the catch returns the rows gathered so far.
			Cursor cursor = database.query("t_ddp_room", GET_CHATROOM_LIST_ITEMS.fields, condition, null, null, null, null);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				GET_CHATROOM_LIST_ITEMS item = new GET_CHATROOM_LIST_ITEMS();
				item.setRoomId(cursor.getInt(cursor.getColumnIndex("roomId")));
				item.setRoomName(cursor.getString(cursor.getColumnIndex("roomName")));
				item.setMaleNum(cursor.getInt(cursor.getColumnIndex("maleNum")));
				item.setFemaleNum(cursor.getInt(cursor.getColumnIndex("femaleNum")));
				item.setOwnerId(cursor.getLong(cursor.getColumnIndex("ownerId")));
				item.setOwnerPicCnt(cursor.getInt(cursor.getColumnIndex("ownerPicCnt")));
				item.setOwnerSex(cursor.getInt(cursor.getColumnIndex("ownerSex")));
				item.setOwnerBirthday(cursor.getString(cursor.getColumnIndex("ownerBirthday")));
				item.setRoomType(cursor.getInt(cursor.getColumnIndex("roomType")));
				arraylist.add(item);
			}

			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			LogUtils.error("ddp", new Object[]{"根据不同房间类型获取数据"});
		}
		// Never null: an error or no matching rows yields an empty or partial list.
		return arraylist;
	}
}
