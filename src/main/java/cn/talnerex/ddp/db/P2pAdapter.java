/*
 * Stores GET_P2P_LIST_ITEMS user entries in table t_ddp_p2p, reads them all back and clears the
 * table, all through the database field inherited from DatabaseHelper. insertItems opens one
 * transaction and calls hasUserRecord for each item, so a userId already in the table is skipped
 * instead of inserted again. That lookup runs on the same database inside the open transaction, so
 * it also sees rows added earlier in the same batch. queryAll maps every row back to an item, and
 * deleteAll empties the table.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.GET_P2P_LIST_ITEMS;

import java.util.ArrayList;
import java.util.List;

/**
 * 对对碰相关的数据库操作
 */
public final class P2pAdapter extends DatabaseHelper
{

    /**
     * 是否存在这条记录(根据userId判断)
     */
    private boolean hasUserRecord(long userId)
    {
        // Any error is logged and reported as false, so insertItems would then go on to insert the
        // item.
        boolean flag = false;
        try
        {
            // userId is a long, so it is concatenated into the SQL text as plain digits.
            Cursor cursor = database.rawQuery("select * from t_ddp_p2p where userId = " + userId, null);
            if(cursor != null)
            {
                if(cursor.getCount() > 0)
                {
                    flag = true;
                }
                cursor.close();
            }
        }
        catch(Exception exception)
        {
            LogUtils.error("DbOnoToOne", new Object[] {"是否存在该指定用户Id号的记录执行失败！"});
            exception.printStackTrace();
        }
        return flag;
    }

    /**
     * 批量插入对对碰记录
     */
    public final boolean insertItems(List list)
    {
        // A null list returns false without touching the database. An empty list commits an empty
        // transaction and returns true.
        if(list == null)
        {
            return false;
        }
        try
        {
            database.beginTransaction();
            // Example: items with userIds 5, 9, 5, where 9 is already stored, insert only the
            // first 5. The second 5 is skipped because the first one is already visible inside the
            // transaction.
            for(Object object : list)
            {
                // A non-GET_P2P_LIST_ITEMS element throws ClassCastException, which rolls back the
                // whole batch.
                GET_P2P_LIST_ITEMS item = (GET_P2P_LIST_ITEMS)object;
                // 已存在该用户的记录则跳过
                if(hasUserRecord(item.getUserId()))
                {
                    continue;
                }
                ContentValues values = new ContentValues();
                // These column names must match the ones queryAll reads back by name, or those
                // reads fail.
                values.put("accountId", Long.valueOf(item.getAccountId()));
                values.put("userId", Long.valueOf(item.getUserId()));
                values.put("sex", Integer.valueOf(item.getSex()));
                values.put("birthday", item.getBirthday());
                values.put("nickname", item.getNickname());
                values.put("zone", item.getZone());
                values.put("customPicCnt", Integer.valueOf(item.getCustomPicCnt()));
                values.put("voiceIntro", Integer.valueOf(item.getVoiceIntro()));
                values.put("longitude", item.getLongitude());
                values.put("latitude", item.getLatitude());
                values.put("userLevel", Integer.valueOf(item.getUserLevel()));
                values.put("lastChat", Integer.valueOf(item.getLastChat()));
                values.put("regDate", item.getRegDate());
                values.put("inTotal", Integer.valueOf(item.getInTotal()));
                values.put("outTotal", Integer.valueOf(item.getOutTotal()));
                values.put("telType", Integer.valueOf(item.getTelType()));
                // The insert result is not checked, so a row that insert rejects with -1 leaves
                // the batch committed and the method still returns true.
                database.insert("t_ddp_p2p", null, values);
            }

            database.setTransactionSuccessful();
        }
        catch(Exception exception)
        {
            LogUtils.error("DbOnoToOne", new Object[] {"对对碰模块，批量插入出错"});
            exception.printStackTrace();
            return false;
        }
        finally
        {
            // Runs on every path, including the early return in the catch. Without
            // setTransactionSuccessful, ending the transaction discards the inserts.
            database.endTransaction();
        }
        return true;
    }

    /**
     * 清空所有对对碰用户
     */
    public final boolean deleteAll()
    {
        boolean flag;
        try
        {
            // A null where clause removes every row and returns the count, so clearing an already
            // empty table yields false.
            flag = database.delete("t_ddp_p2p", null, null) > 0;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbOnoToOne", new Object[] {"删除所有记录失败！"});
            return false;
        }
        return flag;
    }

    /**
     * Returns null both when the table has no rows and when the query fails, never an empty list,
     * so callers must check for null.
     */
    public final ArrayList queryAll()
    {
        ArrayList arraylist;
        try
        {
            Cursor cursor = database.query("t_ddp_p2p", GET_P2P_LIST_ITEMS.fields, null, null, null, null, null);
            // The count check makes an empty table return null instead of an empty list.
            if(cursor != null && cursor.getCount() > 0)
            {
                arraylist = new ArrayList();
                for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
                {
                    GET_P2P_LIST_ITEMS item = new GET_P2P_LIST_ITEMS();
                    item.setUserId(cursor.getLong(cursor.getColumnIndex("userId")));
                    item.setAccountId(cursor.getLong(cursor.getColumnIndex("accountId")));
                    item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                    item.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                    item.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    item.setZone(cursor.getString(cursor.getColumnIndex("zone")));
                    item.setCustomPicCnt(cursor.getInt(cursor.getColumnIndex("customPicCnt")));
                    item.setVoiceIntro(cursor.getInt(cursor.getColumnIndex("voiceIntro")));
                    item.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                    item.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                    item.setUserLevel(cursor.getInt(cursor.getColumnIndex("userLevel")));
                    item.setLastChat(cursor.getInt(cursor.getColumnIndex("lastChat")));
                    item.setRegDate(cursor.getString(cursor.getColumnIndex("regDate")));
                    item.setInTotal(cursor.getInt(cursor.getColumnIndex("inTotal")));
                    item.setOutTotal(cursor.getInt(cursor.getColumnIndex("outTotal")));
                    item.setTelType(cursor.getInt(cursor.getColumnIndex("telType")));
                    arraylist.add(item);
                }

            } else
            {
                arraylist = null;
            }
            // The cursor is closed only on the normal path. An exception thrown while mapping rows
            // goes to the catch with the cursor still open.
            if(cursor != null)
            {
                cursor.close();
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            LogUtils.error("DbOnoToOne", new Object[] {"获取数据库表所有数据失败！"});
            return null;
        }
        return arraylist;
    }
}
