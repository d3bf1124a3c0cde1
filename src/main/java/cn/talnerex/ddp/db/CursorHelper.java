/*
 * Keeps one distinct-row cursor over a table for display, with access guarded by a private lock.
 * reopenCursor builds the cursor from the table, the columns and the current orderBy, and requery
 * refreshes an existing cursor. onError closes the cursor and drops the columns and the lock. The
 * database is taken from the DatabaseHelper at construction, so that helper must already be open.
 */
package cn.talnerex.ddp.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.talnerex.ddp.callback.ErrorCallback;
import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.common.utils.StringUtils;

public final class CursorHelper implements ErrorCallback {
	private final String TAG = "CursorHelper";
	private SQLiteDatabase database;
	/** 数据库表名 */
	private String table = "";
	/** 数据库表字段 */
	private String[] columns = null;
	/** SQL查询条件，查询全部时凭条件为null */
	private String selection = null;
	/** 数据排序方法 */
	private String orderBy = null;
	private Cursor cursor;
	private Object lock;

	public CursorHelper(DatabaseHelper dbHelper, String tableName,
			String[] tableColumns) {
		super();

		if (dbHelper != null) {
			database = dbHelper.getDatabase();
		}

		table = tableName;
		columns = tableColumns;

		lock = new Object();
	}

	/**
	 * 更新数据库游标和缓存中的总数据量
	 */
	public final void requery() {
		LogUtils.debug(TAG, "requery()");
		// Synchronizes on lock, which onError sets to null, so neither this method nor
		// reopenCursor may run after onError.
		synchronized (lock) {
			if (this.cursor != null && !StringUtils.isEmpty(table)
					&& this.columns != null && this.columns.length > 0) {
				this.cursor.requery();
			}
		}
	}

	/**
	 * 获得数据总数
	 * 
	 * @return 数据总数
	 */
	public final int getCount() {
		int count = 0;

		// Returns 0 until reopenCursor has produced a cursor.
		if (cursor != null) {
			count = cursor.getCount();
		}

		return count;
	}

	/**
	 * 重新打开数据库游标和缓存中的总数据量
	 */
	public final void reopenCursor() {
		synchronized (lock) {
			if (!StringUtils.isEmpty(table) && this.columns != null
					&& this.columns.length > 0) {
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
				if (database != null) {
					// The first argument asks for DISTINCT rows. An order set with setOrderBy
					// takes effect only when this query runs again.
					cursor = database.query(true, table, columns, selection,
							null, null, null, orderBy, null);
				}
			}
		}
	}

	/**
	 * 获得数据库游标
	 * 
	 * @return 数据库游标
	 */
	public final Cursor getCursor() {
		return cursor;
	}

	/**
	 * 设定数据库游标的查询排序方式
	 * 
	 * @param aOrderBy
	 *            数据库游标的查询排序方式
	 */
	public final void setOrderBy(String aOrderBy) {
		orderBy = aOrderBy;
	}

	@Override
	public final void onError() {
		try {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

			if (columns != null) {
				columns = null;
			}

			lock = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
