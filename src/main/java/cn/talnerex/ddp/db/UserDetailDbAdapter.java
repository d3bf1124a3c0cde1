/*
 * Stores and reads one row per user in t_ddp_user_detail, converting between that table and
 * USER_DETAIL_RS. saveUserDetail works as an upsert: it calls getUserDetail to check whether the
 * user_id exists, then inserts the row or hands off to updateUserDetail, and both write paths
 * build their values with toContentValues. All access goes through the database field inherited
 * from DatabaseHelper, which DbManager opens and reopens before handing this adapter out.
 */
package cn.talnerex.ddp.db;

import android.content.ContentValues;
import android.database.Cursor;

import cn.talnerex.ddp.common.utils.LogUtils;
import cn.talnerex.ddp.model.USER_DETAIL_RS;

public final class UserDetailDbAdapter extends DatabaseHelper
{

    private final String logTag = "DBAdapterUserDetail";

    /**
     * save the user detail info
     */
    public final boolean saveUserDetail(USER_DETAIL_RS userDetailRs)
    {
        if (userDetailRs == null) return false;
        boolean result = false;
        USER_DETAIL_RS temp = getUserDetail(userDetailRs.getUserId());
        if (temp == null)
        {
            long id = -1;
            // insert returns -1 on failure rather than throwing, and that is the only failure
            // signal checked here.
            id = database.insert("t_ddp_user_detail", null, toContentValues(userDetailRs));
            if (id != -1) result = true;
        }
        else
        {
            result = updateUserDetail(userDetailRs);
        }
        return result;
    }

    /**
     * get the user info
     * if not exist, return null
     */
    public final USER_DETAIL_RS getUserDetail(long userId)
    {
        USER_DETAIL_RS result = null;
        Cursor cursor = null;
        try
        {
            // userId is a long, so concatenating it gives a plain numeric comparison such as
            // user_id = 42 with no quoting.
            String sql = "user_id = " + userId;
            // The projection is USER_DETAIL_RS.fields, and every column read below must appear in
            // it, because getColumnIndex returns -1 for any column outside the projection.
            cursor = database.query(true, "t_ddp_user_detail", USER_DETAIL_RS.fields, sql, null, null, null, null, null);
            if (cursor != null
                    && cursor.moveToFirst()
                    && cursor.getCount() > 0)
            {
                result = new USER_DETAIL_RS();
                result.setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
                result.setAccountId(cursor.getLong(cursor.getColumnIndex("account_id")));
                result.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                result.setBirthday(cursor.getString(cursor.getColumnIndex("birthday")));
                result.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                result.setZone(cursor.getString(cursor.getColumnIndex("zone")));
                result.setCustomPicCnt(cursor.getInt(cursor.getColumnIndex("custom_Pic_Cnt")));
                result.setMotto(cursor.getString(cursor.getColumnIndex("motto")));
                // c_horoscope and sign are read with getString, although the table declares both
                // columns as int.
                result.setcHoroscope(cursor.getString(cursor.getColumnIndex("c_horoscope")));
                result.setSign(cursor.getString(cursor.getColumnIndex("sign")));
                result.setBloodType(cursor.getInt(cursor.getColumnIndex("blood_type")));
                result.setOccupation(cursor.getString(cursor.getColumnIndex("occupation")));
                result.setSelfIntro(cursor.getString(cursor.getColumnIndex("self_intro")));
                result.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                result.setCallTime(cursor.getString(cursor.getColumnIndex("call_time")));
                result.setVoiceIntro(cursor.getInt(cursor.getColumnIndex("voice_intro")));
                result.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                result.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                result.setUser_lv(cursor.getInt(cursor.getColumnIndex("user_lv")));
                result.setLast_chat(cursor.getInt(cursor.getColumnIndex("last_chat")));
                result.setReg_dt(cursor.getString(cursor.getColumnIndex("reg_dt")));
                result.setIn_total(cursor.getInt(cursor.getColumnIndex("in_total")));
                result.setOut_total(cursor.getInt(cursor.getColumnIndex("out_total")));
                result.setFriends_cnt(cursor.getInt(cursor.getColumnIndex("friends_cnt")));
                result.setTel_type(cursor.getString(cursor.getColumnIndex("tel_type")));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.error(logTag, "通过指定id获取用户信息");
        }
        // Runs after the try/catch, so the cursor is closed whether or not reading failed.
        if (cursor != null)
        {
            cursor.close();
        }
        return result;
    }

    /**
     * Overwrites every column of the row with the matching user_id and returns true only if at
     * least one row changed. A null argument throws NullPointerException because getUserId runs
     * before the try; database errors are logged and return false.
     */
    public final boolean updateUserDetail(USER_DETAIL_RS userDetailRs)
    {
        String whereClause = "user_id=" + userDetailRs.getUserId();
        boolean result = false;
        try
        {
            int affectRows = database.update("t_ddp_user_detail", toContentValues(userDetailRs), whereClause, null);
            result = affectRows > 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.error(logTag, "更新一个用户信息失败！");
        }
        return result;
    }

    /**
     * Puts all 25 table columns, user_id included, so an update rewrites the key with its own
     * value; each key must match a column name created in DbHelper.
     */
    private static ContentValues toContentValues(USER_DETAIL_RS userDetailRs)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_id", userDetailRs.getUserId());
        contentValues.put("account_id", userDetailRs.getAccountId());
        contentValues.put("sex", userDetailRs.getSex());
        contentValues.put("birthday", userDetailRs.getBirthday());
        contentValues.put("nickname", userDetailRs.getNickname());
        contentValues.put("zone", userDetailRs.getZone());
        contentValues.put("custom_Pic_Cnt", userDetailRs.getCustomPicCnt());
        contentValues.put("motto", userDetailRs.getMotto());
        contentValues.put("c_horoscope", userDetailRs.getcHoroscope());
        contentValues.put("sign", userDetailRs.getSign());
        contentValues.put("blood_type", userDetailRs.getBloodType());
        contentValues.put("occupation", userDetailRs.getOccupation());
        contentValues.put("self_intro", userDetailRs.getSelfIntro());
        contentValues.put("address", userDetailRs.getAddress());
        contentValues.put("call_time", userDetailRs.getCallTime());
        contentValues.put("voice_intro", userDetailRs.getVoiceIntro());
        contentValues.put("longitude", userDetailRs.getLongitude());
        contentValues.put("latitude", userDetailRs.getLatitude());
        contentValues.put("user_lv", userDetailRs.getUser_lv());
        contentValues.put("last_chat", userDetailRs.getLast_chat());
        contentValues.put("reg_dt", userDetailRs.getReg_dt());
        contentValues.put("in_total", userDetailRs.getIn_total());
        contentValues.put("out_total", userDetailRs.getOut_total());
        contentValues.put("friends_cnt", userDetailRs.getFriends_cnt());
        contentValues.put("tel_type", userDetailRs.getTel_type());
        return contentValues;
    }
}
