/*
 * Builds one friend list item from the cursor's current row, copying each named column into its
 * matching setter. It neither moves nor closes the cursor, so the caller positions it, e.g. with
 * moveToNext in a loop, and closes it afterwards.
 */
package cn.talnerex.ddp.service;

import android.database.Cursor;

import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

public final class FriendListItemMapper {
  public static GET_FRIEND_LIST_ITEMS fromCursor(Cursor cursor) {
    // A null cursor yields null rather than an empty item, so callers must check the result.
    if (cursor == null)
      return null;
    GET_FRIEND_LIST_ITEMS item = new GET_FRIEND_LIST_ITEMS();

    // Each column is looked up by name on every call, and getColumnIndex returns -1 for any of
    // these names missing from the row set.
    item
        .setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
    item.setAccountId(cursor.getLong(cursor
        .getColumnIndex("account_id")));
    item.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
    item.setBirthday(cursor.getString(cursor
        .getColumnIndex("birthday")));
    item.setZone(cursor.getString(cursor.getColumnIndex("zone")));
    item.setNickname(cursor.getString(cursor
        .getColumnIndex("nickname")));
    item.setCustomPicCnt(cursor.getInt(cursor
        .getColumnIndex("custom_Pic_Cnt")));
    item
        .setMotto(cursor.getString(cursor.getColumnIndex("motto")));
    item.setRemark(cursor.getString(cursor
        .getColumnIndex("remark")));
    item.setVoiceIntro(cursor.getInt(cursor
        .getColumnIndex("voice_intro")));
    item.setLongitude(cursor.getString(cursor
        .getColumnIndex("longitude")));
    item.setLatitude(cursor.getString(cursor
        .getColumnIndex("latitude")));
    item
        .setUserLv(cursor.getInt(cursor.getColumnIndex("user_lv")));
    item.setLastChat(cursor.getInt(cursor
        .getColumnIndex("last_chat")));
    item
        .setRegDt(cursor.getString(cursor.getColumnIndex("reg_dt")));
    item.setInTotal(cursor.getInt(cursor
        .getColumnIndex("in_total")));
    item.setOutTotal(cursor.getInt(cursor
        .getColumnIndex("out_total")));
    item.setTelType(cursor.getString(cursor
        .getColumnIndex("tel_type")));
    item.setUserTel(cursor.getString(cursor
        .getColumnIndex("user_Tel")));
    item.setSortKey(cursor.getString(cursor
        .getColumnIndex("sort_Key")));
    // set_Top_Time is read with getLong like the two ids; sex, the counters, the level and the
    // voice flag use getInt, and the rest use getString.
    item.setTopTime(cursor.getLong(cursor
        .getColumnIndex("set_Top_Time")));

    return item;
  }
}
