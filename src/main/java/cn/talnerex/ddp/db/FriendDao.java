/*
 * Reads and writes friend rows in t_ddp_friend through the connection inherited from
 * DatabaseHelper, which open() must have set. A friend with a non-zero user_id is located by that
 * id. A friend whose user_id is 0 is located by user_Tel, which is passed as a bound parameter.
 * Batch inserts run in one transaction and fill in each friend's top time from DdpManager's main
 * module before converting it with toContentValues. Most methods log and swallow exceptions and
 * report the outcome as a boolean or a count.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.service.DdpManager;

import java.util.List;

public final class FriendDao extends DatabaseHelper {
	/**
	 * 将好友信息类的对象转成一个ContentValues对象
	 * 
	 * @return ContentValues对象
	 */
	private static ContentValues toContentValues(GET_FRIEND_LIST_ITEMS obj) {
		// No _id is put, so every column written comes from the model. update therefore rewrites
		// all of these columns, user_id included.
		final ContentValues args = new ContentValues();
		args.put("user_id",
				obj.getUserId());
		args.put("account_id",
				obj.getAccountId());
		args.put("sex",
				obj.getSex());
		args.put("birthday",
				obj.getBirthday());
		args.put("zone",
				obj.getZone());
		args.put("nickname",
				obj.getNickname());
		args.put("custom_Pic_Cnt",
				obj.getCustomPicCnt());
		args.put("motto",
				obj.getMotto());
		args.put("remark",
				obj.getRemark());
		args.put("voice_intro",
				obj.getVoiceIntro());
		args.put("longitude",
				obj.getLongitude());
		args.put("latitude",
				obj.getLatitude());
		args.put("user_lv",
				obj.getUserLv());
		args.put("last_chat",
				obj.getLastChat());
		args.put("reg_dt",
				obj.getRegDt());
		args.put("in_total",
				obj.getInTotal());
		args.put("out_total",
				obj.getOutTotal());
		args.put("tel_type",
				obj.getTelType());
		args.put("user_Tel",
				obj.getUserTel());
		args.put("sort_Key",
				obj.getSortKey());
		args.put("set_Top_Time",
				obj.getTopTime());

		return args;
	}

	/**
	 * 获得数据记录总数
	 * 
	 * @return 记录总数
	 */
	public final int count() {
		// -1 means the count could not be read, which callers can tell apart from the 0 of an
		// empty table.
		int i = -1;

		try {
			final Cursor cursor = database.rawQuery("select count(*) from t_ddp_friend",
					null);

			if (cursor != null) {
				// count(*) returns one row even for an empty table, so i normally stays -1 only
				// when the query throws.
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					i = cursor.getInt(0);
				}

				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.error("DBAdapterFriends", "得到当前好友信息列表记录数失败!");
		}

		return i;
	}

	/**
	 * 是否存在该指定用户Id号的好友信息记录
	 * 
	 * @param aDdpUserId
	 *            指定的用户Id号
	 * @return 执行完毕的结果，存在或不存在
	 */
	public final boolean existsByUserId(long aDdpUserId) {
		boolean isExist = false;

		String selection = "user_id = " + aDdpUserId;
		LogUtils.info("DBAdapterFriends", selection);

		try {
			// Only the row count is used; the full field list is fetched but never read.
			final Cursor cursor = database.query("t_ddp_friend",
					GET_FRIEND_LIST_ITEMS.fields, selection, null,
					null, null, null);

			if (cursor != null) {
				if (cursor.getCount() > 0) {
					isExist = true;
				}

				cursor.close();
			}
		} catch (Exception e) {
			// A failed query reports false, the same as a friend that is not stored.
			LogUtils.error("DBAdapterFriends", "是否存在该指定用户Id号的好友信息记录执行失败！");
		}

		return isExist;
	}

	/**
	 * 是否存在该指定用户电话的好友信息记录
	 * 
	 * @param aDdpUserTel
	 *            指定的用户电话号码
	 * @return 执行完毕的结果，存在或不存在
	 */
	public final boolean existsByTel(String aDdpUserTel) {
		boolean isExist = false;

		String selection = "user_Tel";
		selection += " = ?";
		// String.valueOf turns a null phone into the bound text "null", so it matches only a row
		// that stores that text.
		String[] selectionArgs = new String[] { String.valueOf(aDdpUserTel) };
		LogUtils.info("DBAdapterFriends", "isExist -> ", selection);

		try {
			final Cursor cursor = database.query("t_ddp_friend",
					GET_FRIEND_LIST_ITEMS.fields, selection,
					selectionArgs, null, null, null);

			if (cursor != null) {
				if (cursor.getCount() > 0) {
					isExist = true;
				}

				cursor.close();
			}
		} catch (Exception e) {
			LogUtils.error("DBAdapterFriends", "是否存在该指定用户电话的好友信息记录执行失败！");
		}

		return isExist;
	}

	/**
	 * 增加一条好友信息记录
	 * 
	 * @param aFriend
	 *            一条好友信息记录的内容
	 * @return 插入成功返回true，否则返回false
	 */
	public final boolean insert(GET_FRIEND_LIST_ITEMS aFriend) {
		// insert returns -1 when the row cannot be written, and this maps that to false.
		return database.insert("t_ddp_friend", null, toContentValues(aFriend)) != -1;
	}

	/**
	 * 批量增加好友信息记录，未注册且电话号码已存在的记录跳过
	 * 
	 * @param infos
	 *            好友信息记录列表
	 * @return 列表不为null且整批写入成功时返回true
	 */
	public final boolean insertAllSkipExisting(List infos) {
		boolean isSuccess = false;
		GET_FRIEND_LIST_ITEMS info;

		if (infos != null) {
			try {
				database.beginTransaction();

				for (int i = 0, count = infos.size(); i < count; i++) {
					info = (GET_FRIEND_LIST_ITEMS) infos.get(i);

					// Registered friends (user_id not 0) are always inserted. An unregistered
					// friend is skipped if its phone is already stored. existsByTel runs on the
					// same connection inside the open transaction, so it sees rows added earlier
					// in this loop: two unregistered entries with the same phone yield one row.
					// existsByTel swallows its own errors and returns false, which lets such a row
					// be inserted.
					if (info.getUserId() != 0
							|| !existsByTel(info.getUserTel())) {
						if (info.getUserId() != 0) {
							// The top time is looked up by id for registered friends and by phone
							// otherwise, which matches how the rows are keyed.
							info.setTopTime(DdpManager.getMainModule().getTopTime(
									info.getUserId()));
						} else {
							info.setTopTime(DdpManager.getMainModule().getTopTime(
									info.getUserTel()));
						}

						// A row insert that returns -1 does not stop the batch. Only an exception
						// rolls it back, through the catch and finally blocks.
						database.insert("t_ddp_friend", null, toContentValues(info));
					}
				}

				database.setTransactionSuccessful();
			} catch (Exception e) {
				LogUtils.error("DBAdapterFriends", "好友模块，批量添加好友信息记录出错");
				e.printStackTrace();
				// The finally block ends the transaction before this return. Because
				// setTransactionSuccessful was not reached, every insert in the batch is rolled
				// back.
				return false;
			} finally {
				database.endTransaction();
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * 批量增加好友信息记录（同时设置ToTop时间后添加到本地）
	 * 
	 * @param aRecomListOut
	 *            需要增加的记录列表
	 * @return 列表不为null且整批写入成功时返回true
	 */
	public final boolean insertAllWithTopTime(List aRecomListOut) {
		boolean isSuccess = false;

		if (aRecomListOut != null) {
			try {
				database.beginTransaction();

				// No existence check is made here, so every element is inserted, duplicates
				// included.
				for (int i = 0, count = aRecomListOut.size(); i < count; i++) {
					final GET_FRIEND_LIST_ITEMS out = (GET_FRIEND_LIST_ITEMS) aRecomListOut
							.get(i);

					if (out.getUserId() != 0) {
						out.setTopTime(DdpManager.getMainModule().getTopTime(
								out.getUserId()));
					} else {
						out.setTopTime(DdpManager.getMainModule().getTopTime(
								out.getUserTel()));
					}

					database.insert("t_ddp_friend", null,
							toContentValues(out));
				}

				database.setTransactionSuccessful();
			} catch (Exception e) {
				LogUtils.error("DBAdapterFriends", "好友模块，批量添加好友信息记录出错");
				e.printStackTrace();
				return false;
			} finally {
				database.endTransaction();
			}
			isSuccess = true;
		}

		return isSuccess;
	}

	/**
	 * 更新一条好友信息记录
	 * 
	 * @param aFriend
	 *            待更新的好友信息记录
	 * @return 执行结果
	 */
	public final boolean update(GET_FRIEND_LIST_ITEMS aFriend) {
		boolean isSuccess = true;

		String where = "";
		String[] whereArgs = null;

		// The key follows the model: user_id 42 gives the clause "user_id = 42". User_id 0 matches
		// by phone instead, which updates every row with that phone.
		if (aFriend.getUserId() != 0) {
			where = "user_id"
					+ " = "
					+ aFriend.getUserId();
		} else {
			where = "user_Tel"
					+ " = ?";
			whereArgs = new String[] { String.valueOf(aFriend.getUserTel()) };
		}

		LogUtils.info("DBAdapterFriends", "update -> ", where);

		try {
			// The number of updated rows is ignored, so matching no row still returns true. Only
			// SQLException is caught and turned into false.
			database.update("t_ddp_friend", toContentValues(aFriend), where, whereArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "更新一条好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 更新好友的备注名称
	 * 
	 * @param aDdpId
	 *            好友的Id
	 * @param aRemarkName
	 *            好友的备注名
	 * @return 执行结果
	 */
	public final boolean updateRemark(long aDdpId, String aRemarkName) {
		boolean isSuccess = true;

		// Keyed only by user_id, so passing 0 targets every row whose user_id is 0 at once.
		String where = "user_id = "
				+ aDdpId;

		LogUtils.info("DBAdapterFriends", "update -> ", where);

		try {
			final ContentValues args = new ContentValues();
			args.put("remark",
					aRemarkName);
			database.update("t_ddp_friend", args, where, null);
		} catch (SQLException e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "更新一条好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 更新好友的昵称
	 * 
	 * @param aUserTel
	 *            好友的注册电话
	 * @param aNickname
	 *            好友的昵称
	 * @return 执行结果
	 */
	public final boolean updateNicknameByTel(String aUserTel, String aNickname) {
		boolean isSuccess = true;

		// Every row with this phone is renamed, whatever its user_id.
		String where = "user_Tel = ?";
		String[] whereArgs = new String[] { String.valueOf(aUserTel) };

		LogUtils.info("DBAdapterFriends", "update -> ", where);

		try {
			final ContentValues args = new ContentValues();
			args.put("nickname",
					aNickname);
			database.update("t_ddp_friend", args, where, whereArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "更新一条好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * user_id为0的好友个数
	 * 
	 * @return user_id为0的好友个数
	 */
	public final int countWithoutUserId() {
		// Counts the rows whose user_id is 0, which the other methods locate by phone.
		int i = 0;

		try {
			final Cursor cursor = database.query("t_ddp_friend",
					GET_FRIEND_LIST_ITEMS.fields, "user_id = 0", null,
					null, null, null);

			if (cursor != null) {
				// Returns 0 on failure, unlike count's -1.
				i = cursor.getCount();

				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return i;
	}

	/**
	 * 更新好友的置顶时间（排序时间）
	 * 
	 * @param aDdpUserId
	 *            好友的ddp id
	 * @param aTopTime
	 *            置顶时间
	 * @return 执行结果
	 */
	public final boolean updateTopTime(long aDdpUserId, String aTelNo,
			long aTopTime, boolean isRegistered) {
		boolean isSuccess = true;

		String where = "";
		String[] whereArgs = null;

		// Unlike update, the key is chosen by the isRegistered flag, not by whether aDdpUserId is
		// 0. When isRegistered is false, aDdpUserId is ignored.
		if (isRegistered) {
			where = "user_id"
					+ " = "
					+ aDdpUserId;
		} else {
			where = "user_Tel"
					+ " = ?";
			whereArgs = new String[] { String.valueOf(aTelNo) };
		}

		LogUtils.info("DBAdapterFriends", "update -> ", where);

		try {
			final ContentValues args = new ContentValues();
			args.put("set_Top_Time",
					aTopTime);
			database.update("t_ddp_friend", args, where, whereArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "更新一条好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 删除指定条件的好友信息记录
	 * 
	 * @param aDdpUserId
	 *            好友的ddp用户id号
	 * @return 操作执行的结果
	 */
	public final boolean deleteByUserId(long aDdpUserId) {
		boolean isSuccess = true;
		String where = "user_id = " + aDdpUserId;
		LogUtils.info("DBAdapterFriends", "delete(long aDdpUserId) -> " + where);

		try {
			// A missing row counts as failure, so deleting an id that is not stored returns false.
			if (database.delete("t_ddp_friend", where, null) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "删除指定条件的好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 删除指定条件的好友信息记录
	 * 
	 * @param aDdpUserTel
	 *            好友的注册电话号码
	 * @return 操作执行的结果
	 */
	public final boolean deleteByTel(String aDdpUserTel) {
		boolean isSuccess = true;
		String where = "user_Tel = ?";
		String[] whereArgs = new String[] { String.valueOf(aDdpUserTel) };
		LogUtils.info("DBAdapterFriends", "delete(String aDdpUserTel) -> " + where);

		try {
			if (database.delete("t_ddp_friend", where, whereArgs) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "删除指定电话号码的好友信息记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 删除所有的好友信息记录
	 * 
	 * @return 操作执行的结果
	 */
	public final boolean deleteAll() {
		boolean isSuccess = true;
		try {
			// An already empty table deletes zero rows, so this returns false.
			if (database.delete("t_ddp_friend", null, null) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "删除好友所有记录失败！");
		}

		return isSuccess;
	}

	/**
	 * 设置删除所有对对碰好友
	 * 
	 * @return 操作执行结果
	 */
	public final boolean deleteMutualFriends() {
		boolean isSuccess = true;
		try {
			// Removes only friends with a non-zero user_id. Rows keyed by phone alone (user_id 0)
			// stay.
			if (database.delete("t_ddp_friend", "user_id <> 0 ", null) <= 0) {
				isSuccess = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
			LogUtils.error("DBAdapterFriends", "删除所有对对碰好友失败！");
		}

		return isSuccess;
	}
}
