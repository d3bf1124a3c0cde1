/*
 * Keeps call-log data in step between memory and the local database. The list is read from the
 * database once in the constructor, and each later change is applied to both the list and the
 * table. Friend writes go only to the database, through static methods. Paging state and pending
 * contacts are kept only in memory here.
 */
package cn.talnerex.ddp.module.friends;

import cn.talnerex.ddp.common.utils.StringUtils;
import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.CONTACT_INFO_ITEMS;
import cn.talnerex.ddp.model.GET_CALL_LOG_LIST_ITEMS;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

import java.util.ArrayList;

/**
 * Keeps the in-memory list returned by getCallLogs, pending items, last user id and the all-loaded
 * flag. Static methods write straight to the room db.
 */
public final class FriendDataManager
{
	private long lastUserId = 0;
	private Boolean allLoaded = true;
	private ArrayList callLogs;
	private ArrayList<CONTACT_INFO_ITEMS> pendingItems;
	
	public FriendDataManager()
	{
		// A null query result is replaced by an empty list, so callers get a list rather than
		// null.
		this.callLogs = DbManager.getInstance().getCallLogDb().queryAll();
		if (callLogs == null)
			callLogs = new ArrayList();
		this.pendingItems = new ArrayList();
	}

	public static void saveFriend(GET_FRIEND_LIST_ITEMS friend)
	{
		// Rows with user id 0 are phone contacts matched by number; others are matched by user id.
		// An existing row is updated; otherwise a new one is inserted.
		boolean isNonDdpUser = friend.getUserId() == 0 ? true : false;
		boolean exists = isNonDdpUser ? DbManager.getInstance().getFriendDb().existsByTel(friend.getUserTel())
				: DbManager.getInstance().getFriendDb().existsByUserId(friend.getUserId());

		if (exists)
			DbManager.getInstance().getFriendDb().update(friend);
		else
			DbManager.getInstance().getFriendDb().insert(friend);

	}

	public static void saveFriends(boolean refresh, ArrayList friends)
	{
		// A refresh first removes the mutual-friend rows and then inserts the new batch.
		if (refresh)
			DbManager.getInstance().getFriendDb().deleteMutualFriends();

		DbManager.getInstance().getFriendDb().insertAllWithTopTime(friends);
	}

	public static void addContacts(ArrayList contacts)
	{
		DbManager.getInstance().getFriendDb().insertAllSkipExisting(contacts);
	}

	public final void setCallLogs(boolean refresh, ArrayList callLogs)
	{
		// A refresh empties both the list and the table before adding, so it replaces the stored
		// logs, while other calls append.
		if (refresh)
		{
			this.callLogs.clear();
			DbManager.getInstance().getCallLogDb().deleteAll();
		}

		this.callLogs.addAll(callLogs);
		DbManager.getInstance().getCallLogDb().insertAll(callLogs);
	}

	public static void deleteFriend(long userId)
	{
		DbManager.getInstance().getFriendDb().deleteByUserId(userId);
	}

	public final void removeCallLog(GET_CALL_LOG_LIST_ITEMS item)
	{
		// List removal uses the item's equals; the database row is matched by user id, number and
		// call time.
		callLogs.remove(item);
		DbManager.getInstance().getCallLogDb().deleteOne(item.getDdpUserId(),
				item.getUserTel(), item.getCallTime());
	}

	public static void updateRemark(long ddpUserId, String userTel,
			String remark)
	{
		// 有效的userID就用user_id作为条件
		if (ddpUserId != 0 || StringUtils.isEmpty(userTel))
			DbManager.getInstance().getFriendDb().updateRemark(ddpUserId,
					remark);
		else
			DbManager.getInstance().getFriendDb().updateNicknameByTel(userTel, remark);
	}

	public final ArrayList getCallLogs()
	{
		return callLogs;
	}

	public final int getCallLogCount()
	{
		return callLogs.size();
	}

	public final void setLastUserId(long lastUserId)
	{
		this.lastUserId = lastUserId;
	}

	public final long getLastUserId()
	{
		return lastUserId;
	}

	public final int getPendingCount()
	{
		return pendingItems.size();
	}

	public final ArrayList<CONTACT_INFO_ITEMS> getPendingItems()
	{
		return pendingItems;
	}

	public final void addPending(Boolean refresh, ArrayList items)
	{
		if (refresh)
			pendingItems.clear();
		pendingItems.addAll(items);
	}

	public final void clearPending()
	{
		pendingItems.clear();
	}

	public final void setAllLoaded(Boolean allLoaded)
	{
		this.allLoaded = allLoaded;
	}

	public final Boolean isAllLoaded()
	{
		return allLoaded;
	}
}
