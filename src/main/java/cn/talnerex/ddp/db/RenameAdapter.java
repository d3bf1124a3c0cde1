/*
 * Keeps a mapping from ddpUserId to a rename string in table t_ddp_rename. queryRenames loads the
 * whole table into a HashMap keyed by Long. saveRename upserts one Rename: existsRename looks the
 * id up with a bound parameter, then updateRename rewrites the matching rows or a plain insert
 * adds a new one. Two batch methods fill the table in one transaction each, from friend-list
 * entries and from phone-number entries, and deleteRename removes rows by id.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;
import cn.talnerex.ddp.model.PhoneNumberInfo;
import cn.talnerex.ddp.model.Rename;

import java.util.ArrayList;
import java.util.HashMap;

public final class RenameAdapter extends DatabaseHelper
{

    /**
     * Returns null when the table is empty, when the cursor is null or when the query fails;
     * otherwise one entry per distinct id. If several rows share a ddpUserId, HashMap.put keeps
     * the value of the last such row the cursor visits.
     */
    public final HashMap queryRenames()
    {
        HashMap hashmap;
        try
        {
            Cursor cursor = database.query("t_ddp_rename", Rename.fields, null, null, null, null, null);
            if(cursor != null)
            {
                if(cursor.getCount() > 0)
                {
                    hashmap = new HashMap();
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row.
                    int i = cursor.getColumnIndex("ddpUserId");
                    int j = cursor.getColumnIndex("rename");
                    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    {
                        hashmap.put(Long.valueOf(cursor.getLong(i)), cursor.getString(j));
                    }

                } else
                {
                    hashmap = null;
                }
                cursor.close();
                return hashmap;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbRename", new Object[] {"获取备注列表失败！"});
            return null;
        }
        return null;
    }

    /**
     * 根据UserId判断该用户是否存在
     */
    private boolean existsRename(long userId)
    {
        LogUtils.info("DbRename", (new StringBuilder("isExist(long ddpUserId) -> sql = ")).append("select * from t_ddp_rename where ddpUserId = ?").toString());
        try
        {
            // The id is bound as its decimal string rather than concatenated into the SQL.
            Cursor cursor = database.rawQuery("select * from t_ddp_rename where ddpUserId = ?", new String[] {
                String.valueOf(userId)
            });
            if(cursor != null)
            {
                // The count is read before close, because a closed cursor can no longer be asked.
                boolean exists = cursor.getCount() > 0;
                cursor.close();
                if(exists)
                {
                    return true;
                }
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbRename", new Object[] {"查询该用户是否存在备注名失败！"});
            return false;
        }
        return false;
    }

    /**
     * 重命名名字
     */
    public final boolean saveRename(Rename rename)
    {
        // Saving twice with the same id updates instead of adding a row. For example, saving (42,
        // "A") and then (42, "B") changes every row with ddpUserId 42 to "B".
        if(existsRename(rename.getDdpUserId()))
        {
            return updateRename(rename);
        } else
        {
            // insert returns the new row id or -1 on failure, so true means a row was written.
            return database.insert("t_ddp_rename", null, toContentValues(rename)) != -1L;
        }
    }

    /**
     * 批量对好友重命名
     */
    public final boolean insertFriendRenames(ArrayList arraylist)
    {
        if(arraylist == null)
        {
            return false;
        }
        try
        {
            database.beginTransaction();
            // These inserts do not check for an existing ddpUserId the way saveRename does.
            for(int i = 0; i < arraylist.size(); i++)
            {
                GET_FRIEND_LIST_ITEMS get_friend_list_items = (GET_FRIEND_LIST_ITEMS)arraylist.get(i);
                ContentValues contentvalues = new ContentValues();
                // The friend's userTel value is what goes into the ddpUserId column.
                contentvalues.put("ddpUserId", get_friend_list_items.getUserTel());
                contentvalues.put("rename", get_friend_list_items.getNickname());
                database.insert("t_ddp_rename", null, contentvalues);
            }

            // Only reached when no element threw. A ClassCastException or another error skips it,
            // so endTransaction discards the whole batch.
            database.setTransactionSuccessful();
        }
        catch(Exception exception)
        {
            LogUtils.error("DbRename", new Object[] {"备注名，批量插入出错"});
            exception.printStackTrace();
            return false;
        }
        finally
        {
            database.endTransaction();
        }
        return true;
    }

    public final boolean insertPhoneRenames(ArrayList arraylist)
    {
        if(arraylist == null)
        {
            return false;
        }
        try
        {
            database.beginTransaction();
            for(int i = 0; i < arraylist.size(); i++)
            {
                PhoneNumberInfo phonenumberinfo = (PhoneNumberInfo)arraylist.get(i);
                ContentValues contentvalues = new ContentValues();
                // Same shape as insertFriendRenames, but each element must be a PhoneNumberInfo.
                contentvalues.put("ddpUserId", phonenumberinfo.getUserTel());
                contentvalues.put("rename", phonenumberinfo.getName());
                database.insert("t_ddp_rename", null, contentvalues);
            }

            database.setTransactionSuccessful();
        }
        catch(Exception exception)
        {
            LogUtils.error("DbRename", new Object[] {"备注名，批量插入出错"});
            exception.printStackTrace();
            return false;
        }
        finally
        {
            database.endTransaction();
        }
        return true;
    }

    /**
     * 修改备注对象
     */
    private boolean updateRename(Rename rename)
    {
        boolean flag = true;
        // The id is concatenated into the where clause as digits, so the update matches every row
        // with that ddpUserId.
        String s = "ddpUserId = " + rename.getDdpUserId();
        ContentValues contentvalues = toContentValues(rename);
        try
        {
            // update returns the number of rows changed; 0 means nothing matched, which is
            // reported as false.
            int i = database.update("t_ddp_rename", contentvalues, s, null);
            if(i <= 0)
            {
                flag = false;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbRename", new Object[] {"更新备注对象失败！"});
            flag = false;
        }
        return flag;
    }

    /**
     * 根据ddpUserId删除记录
     */
    public final boolean deleteRename(long userId)
    {
        boolean flag = true;
        // execSQL returns no row count, so flag stays true whether or not any row matched. Only an
        // exception produces false.
        String s = "delete from t_ddp_rename where ddpUserId = " + userId;
        LogUtils.info("DbRename", (new StringBuilder("delete(long ddpUserId) -> sql=")).append(s).toString());
        try
        {
            database.execSQL(s);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbRename", new Object[] {"备注表删除数据失败！"});
            return false;
        }
        return flag;
    }

    /**
     * 将字段转化为容器
     */
    private static ContentValues toContentValues(Rename rename)
    {
        ContentValues contentvalues = new ContentValues();
        // Both columns are written, so an update through these values also rewrites ddpUserId to
        // the same id.
        contentvalues.put("ddpUserId", Long.valueOf(rename.getDdpUserId()));
        contentvalues.put("rename", rename.getRename());
        return contentvalues;
    }
}
