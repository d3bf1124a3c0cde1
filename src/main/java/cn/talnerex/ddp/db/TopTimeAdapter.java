/*
 * Persists a map of long keys to long values in table t_ddp_set_top_time, through the database
 * field inherited from DatabaseHelper. getTopTimeMap loads every row into a HashMap from Long to
 * Long. saveTopTime upserts one TopTimeItem: existsTopTime checks for the key with a bound query,
 * then updateTopTime rewrites the matching rows or a new row is inserted.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.TopTimeItem;

import java.util.HashMap;

public final class TopTimeAdapter extends DatabaseHelper
{

    /**
     * Returns null for an empty table, a null cursor or a failed query, otherwise one entry per
     * distinct key. A key stored in several rows keeps the value of the last row visited.
     */
    public final HashMap getTopTimeMap()
    {
        HashMap hashmap;
        try
        {
            Cursor cursor = database.query("t_ddp_set_top_time", TopTimeItem.fields, null, null, null, null, null);
            if(cursor != null)
            {
                if(cursor.getCount() > 0)
                {
                    hashmap = new HashMap();
                    int i = cursor.getColumnIndex("key");
                    int j = cursor.getColumnIndex("value");
                    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                    {
                        hashmap.put(Long.valueOf(cursor.getLong(i)), Long.valueOf(cursor.getLong(j)));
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
            LogUtils.error("DBTopTime", new Object[] {"获取置顶时间表失败！"});
            return null;
        }
        return null;
    }

    private boolean existsTopTime(long key)
    {
        LogUtils.info("DBTopTime", (new StringBuilder("isExist(long ddpUserId) -> sql = ")).append("select * from t_ddp_set_top_time where key = ?").toString());
        try
        {
            // The key is bound as its decimal string. The count is taken before close, and any
            // error counts as "not present".
            Cursor cursor = database.rawQuery("select * from t_ddp_set_top_time where key = ?", new String[] {
                String.valueOf(key)
            });
            if(cursor != null)
            {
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
            LogUtils.error("DBTopTime", new Object[] {"查询该用户是否存在置顶时间失败！"});
            return false;
        }
        return false;
    }

    public final boolean saveTopTime(TopTimeItem topTimeItem)
    {
        // Example: saving key 10 with value 100 and then key 10 with value 200 takes the update
        // branch the second time, leaving value 200 instead of a second row.
        if(existsTopTime(topTimeItem.getKey()))
        {
            return updateTopTime(topTimeItem);
        } else
        {
            // insert returns -1 on failure, so true means a new row id was returned.
            return database.insert("t_ddp_set_top_time", null, toContentValues(topTimeItem)) != -1L;
        }
    }

    private boolean updateTopTime(TopTimeItem topTime)
    {
        boolean flag = true;
        // The key is concatenated into the where clause, so every row with that key is updated.
        String s = "key = " + topTime.getKey();
        ContentValues contentvalues = toContentValues(topTime);
        try
        {
            int i = database.update("t_ddp_set_top_time", contentvalues, s, null);
            // Zero changed rows, for example when the row vanished after existsTopTime, is
            // reported as false.
            if(i <= 0)
            {
                flag = false;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DBTopTime", new Object[] {"更新备注对象失败！"});
            flag = false;
        }
        return flag;
    }

    private static ContentValues toContentValues(TopTimeItem topTimeItem)
    {
        ContentValues contentvalues = new ContentValues();
        // The key is written along with the value, so an update sets it to the same number it was
        // matched on.
        contentvalues.put("key", Long.valueOf(topTimeItem.getKey()));
        contentvalues.put("value", Long.valueOf(topTimeItem.getValue()));
        return contentvalues;
    }
}
