/*
 * Base class for the DAOs: holds the shared SQLiteDatabase field they query, set by open() from
 * DbHelper.getInstance() and released by close().
 */
package cn.talnerex.ddp.db;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {
	/** 数据库访问实体 */
	protected SQLiteDatabase database;

	/**
	 * 打开数据库连接，无法以可写方式打开时以只读方式打开
	 */
	public final void open() {
		try {
			database = DbHelper.getInstance().getWritableDatabase();
		} catch (Exception e) {
			// Falls back to read-only access when no writable database can be opened, so later
			// writes can fail.
			database = DbHelper.getInstance().getReadableDatabase();
		}
	}

	/**
	 * 获得数据库连接对象
	 * 
	 * @return 数据库连接对象
	 */
	public final SQLiteDatabase getDatabase() {
		return database;
	}

	/**
	 * 释放（关闭）数据库连接对象
	 */
	public final void close() {
		if (database != null) {
			database.close();
			database.releaseReferenceFromContainer();
			database.releaseReference();
			database = null;
			SQLiteDatabase.releaseMemory();
		}
	}

	/**
	 * 重新打开数据库
	 */
	public final void reopen() {
		try {
			// Acts only on a connection that exists but is closed. A null database stays null.
			if (database != null && !database.isOpen()) {
				database.close();
				database = null;
				open();
			}
		} catch (Exception e) {
			e.printStackTrace();
			close();
			open();
		}
	}
}
