/*
 * Stores and reads call-log entries in the t_ddp_call_log table through the connection inherited
 * from DatabaseHelper, so open() must have run on this instance before any method is called. Each
 * GET_CALL_LOG_LIST_ITEMS field maps to a column of the same name. insertAll writes a whole list
 * in one transaction, and queryAll reads the rows back by column name. Failures are logged and
 * returned as false or null instead of being thrown.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;

import java.util.ArrayList;
import java.util.List;

public final class CallLogDao extends DatabaseHelper {

	/**
	 * 批量增加通话记录
	 * 
	 * @param infos
	 *            通话记录列表
	 * @return 列表不为null且整批写入成功时返回true
	 */
	public final boolean insertAll(List infos) {
		// Stays false only for a null list. An empty list still opens and commits an empty
		// transaction, and the method returns true.
		boolean isSuccess = false;

		if (infos != null) {
			try {
				int i = 0;
				database.beginTransaction();
				GET_CALL_LOG_LIST_ITEMS info;
				int count = infos.size();
				while (i < count) {
					// The list is raw, so an element of another type throws ClassCastException
					// here, which rolls back every row written so far.
					info = (GET_CALL_LOG_LIST_ITEMS) infos.get(i);

					ContentValues contentvalues = new ContentValues();
					// _id is NULL so that the table assigns the row id.
					contentvalues.putNull("_id");
					contentvalues.put("ddpUserId", Long.valueOf(info.getDdpUserId()));
					contentvalues.put("accountId", Long.valueOf(info.getAccountId()));
					contentvalues.put("nickName", info.getNickName());
					contentvalues.put("sex", Integer.valueOf(info.getSex()));
					contentvalues.put("birthday", info.getBirthday());
					contentvalues.put("customPicCnt", Integer.valueOf(info.getCustomPicCnt()));
					contentvalues.put("zone", info.getZone());
					contentvalues.put("vip", Integer.valueOf(info.getVip()));
					contentvalues.put("callTime", info.getCallTime());
					contentvalues.put("callDirection", Integer.valueOf(info.getCallDirection()));
					contentvalues.put("callDuration", Integer.valueOf(info.getCallDuration()));
					contentvalues.put("userTel", info.getUserTel());
					// insert returns -1 for a row it cannot write instead of throwing, so that row
					// does not abort the batch.
					database.insert("t_ddp_call_log", null, contentvalues);

					i++;
				}
				database.setTransactionSuccessful();
			} catch (Exception e) {
				LogUtils.error("DbCallLog", "好友模块，增加一批通话记录出错");
				e.printStackTrace();
				// endTransaction in finally still runs before this return, and because
				// setTransactionSuccessful was not reached, the whole batch is rolled back.
				return false;
			} finally {
				database.endTransaction();
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * 删除一条通话记录
	 * 
	 * @param ddpUserId
	 *            好友的ddp用户id
	 * @param userTel
	 *            好友的注册电话
	 * @param aCallTime
	 *            通话的时间
	 * @return 操作执行的结果
	 */
	public final boolean deleteOne(long ddpUserId, String userTel, String aCallTime) {
		boolean isSuccess = true;

		// Matches the friend by id or by phone, and then requires the exact call time. The long id
		// is concatenated into the clause, while phone and time are bound as text; String.valueOf
		// turns a null into the text "null".
		String where = "( ddpUserId = " + ddpUserId + " or userTel = ? ) and callTime = ?";
		String[] whereArgs = new String[] { String.valueOf(userTel), String.valueOf(aCallTime) };

		try {
			if (database.delete("t_ddp_call_log", where, whereArgs) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DbCallLog", "删除一条通话记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 删除所有的通话记录
	 * 
	 * @return 操作执行的结果
	 */
	public final boolean deleteAll() {
		boolean isSuccess = true;
		try {
			if (database.delete("t_ddp_call_log", null, null) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DbCallLog", "删除所有通话记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 查询并返回所有的通话记录列表
	 * 
	 * @return 通话记录列表
	 */
	public final ArrayList queryAll() {
		// Stays null when the table is empty or any read fails, so callers get null and never an
		// empty list.
		ArrayList<GET_CALL_LOG_LIST_ITEMS> list = null;

		try {
			Cursor cursor = database.query("t_ddp_call_log", GET_CALL_LOG_LIST_ITEMS.fields, null, null, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				list = new ArrayList<GET_CALL_LOG_LIST_ITEMS>();
				cursor.moveToFirst();
				GET_CALL_LOG_LIST_ITEMS info;

				while (!cursor.isAfterLast()) {
					info = new GET_CALL_LOG_LIST_ITEMS();
					// Columns are looked up by name, so every name read here must be in
					// GET_CALL_LOG_LIST_ITEMS.fields. Otherwise getColumnIndex gives -1, the
					// getter throws, and the method returns null.
					info.setDdpUserId(cursor.getLong(cursor.getColumnIndex("ddpUserId")));
					info.setAccountId(cursor.getLong(cursor.getColumnIndex("accountId")));
					info.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
					info.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
					info.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
					info.setCustomPicCnt(cursor.getInt(cursor.getColumnIndex("customPicCnt")));
					info.setZone(cursor.getString(cursor.getColumnIndex("zone")));
					info.setVip(cursor.getInt(cursor.getColumnIndex("vip")));
					info.setCallTime(cursor.getString(cursor.getColumnIndex("callTime")));
					info.setCallDirection(cursor.getInt(cursor.getColumnIndex("callDirection")));
					info.setCallDuration(cursor.getInt(cursor.getColumnIndex("callDuration")));
					info.setUserTel(cursor.getString(cursor.getColumnIndex("userTel")));

					list.add(info);

					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("DbCallLog", "从数据库获取通话记录数据失败!");
			list = null;
		}

		return list;
	}

}
