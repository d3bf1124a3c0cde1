package cn.talnerex.ddp.module;

import cn.talnerex.ddp.db.DbManager;
import cn.talnerex.ddp.model.Rename;
import cn.talnerex.ddp.model.TopTimeItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds in-memory copies of the rename and set-top tables. Each write updates the map first and
 * the database second.
 */
public final class ContactDataManager{
	
	private final String tag = "Data";
	// Guarded by this manager: the remark methods and the reload on AddRemarkThread and
	// AddRemarkByContactsThread hold its lock.
	HashMap<Long, String> remarkMap;
	private HashMap<Long, Long> topTimeMap;
	
	/**
	 * Either table's query (queryRenames, getTopTimeMap) may return null. In that case an empty
	 * map is used, so later lookups don't meet a null map.
	 */
	public ContactDataManager(){
		remarkMap = DbManager.getInstance().getRenameDb().queryRenames();
		if(remarkMap == null){
			remarkMap = new HashMap<Long, String>();
		}
		
		topTimeMap = DbManager.getInstance().getSetTopTimeDb().getTopTimeMap();
		if(topTimeMap == null){
			topTimeMap = new HashMap<Long, Long>();
		}
	}

	/**
	 * 添加备注
	 * @param userId 迷你号
	 * @param remark 备注
	 */
	public final synchronized void putRemark(long userId, String remark){
		this.remarkMap.put(userId, remark);
		Rename rename = new Rename();
		rename.setDdpUserId(userId);
		rename.setRename(remark);
		DbManager.getInstance().getRenameDb().saveRename(rename);
	}
	
	/**
	 * 添加备注
	 * @param userId 迷你号
	 * @param remark 备注
	 */
	public final synchronized void putRemark(String userId, String remark){
		// A userId that is not a decimal long, for example "abc" or null, throws inside the try.
		// It is only logged, and neither the map nor the database changes.
		try {
			long id = Long.valueOf(userId);
			this.remarkMap.put(id, remark);
			Rename rename = new Rename();
			rename.setDdpUserId(id);
			rename.setRename(remark);
			DbManager.getInstance().getRenameDb().saveRename(rename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 批量添加备注
	 * @param contacts 通讯录
	 */
	public final void addRemarks(ArrayList contacts){
		// Returns at once and the reload happens on AddRemarkThread. getRemark may still return
		// old values right after this call.
		new AddRemarkThread(this, contacts).start();
	}
	
	/**
	 * 删除备注
	 * @param userId 迷你号
	 */
	public final synchronized void removeRemark(long userId){
		this.remarkMap.remove(userId);
		DbManager.getInstance().getRenameDb().deleteRename(userId);
	}
	
	/**
	 * 删除备注
	 * @param userId 迷你号
	 */
	public final synchronized void removeRemark(String userId){
		// An unparsable id is logged and nothing is removed.
		try {
			long id = Long.valueOf(userId);
			this.remarkMap.remove(id);
			DbManager.getInstance().getRenameDb().deleteRename(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取备注
	 * @param userId
	 * @return remark
	 */
	public final synchronized String getRemark(long userId) {
		return remarkMap.get(userId);
	}
	
	/**
	 * 获取备注
	 * @param userId
	 * @return remark
	 */
	public final synchronized String getRemark(String userId) {
		// Returns null both when the id has no remark and when it cannot be parsed.
		String remark = null;
		try {
			long id = Long.valueOf(userId);
			remark = this.remarkMap.get(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return remark;
	}
	
	/**
	 * 设置置顶时间
	 * @param userId
	 * @param topTime
	 */
	public final void putTopTime(long userId, long topTime) {
		try {
			this.topTimeMap.put(userId, topTime);
			TopTimeItem item = new TopTimeItem();
			item.setKey(userId);
			item.setValue(topTime);
			DbManager.getInstance().getSetTopTimeDb().saveTopTime(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置置顶时间
	 * @param userId
	 * @param topTime
	 */
	public final void putTopTime(String userId, long topTime) {
		try {
			long id = Long.valueOf(userId);
			this.topTimeMap.put(id, topTime);
			TopTimeItem item = new TopTimeItem();
			item.setKey(id);
			item.setValue(topTime);
			DbManager.getInstance().getSetTopTimeDb().saveTopTime(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取置顶时间
	 */
	public final long getTopTime(long userId) {
		// 0 means no entry for userId. A stored value of 0 reads the same.
		return this.topTimeMap.containsKey(userId) ? this.topTimeMap.get(userId) : 0l;
	}
	
	/**
	 * 获取置顶时间
	 */
	public final long getTopTime(String userId) {
		// Like the other String overloads, a userId that cannot be parsed gives 0 (FriendDao's
		// batch inserts call this inside their transaction).
		try {
			long id = Long.valueOf(userId);
			return this.topTimeMap.containsKey(id) ? this.topTimeMap.get(id) : 0l;
		} catch (Exception e) {
			return 0l;
		}
	}
}
