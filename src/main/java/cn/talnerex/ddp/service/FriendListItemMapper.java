package cn.talnerex.ddp.service;

import android.database.Cursor;

import cn.talnerex.ddp.model.GET_FRIEND_LIST_ITEMS;

public final class FriendListItemMapper {
  /**
   * Maps the cursor's current row to an item and returns null for a null cursor. The cursor must
   * already be positioned on a row.
   */
  public static GET_FRIEND_LIST_ITEMS fromCursor(Cursor paramCursor) {
    if (paramCursor == null)
      return null;
    GET_FRIEND_LIST_ITEMS localGET_FRIEND_LIST_ITEMS = new GET_FRIEND_LIST_ITEMS();

    // Each getColumnIndex result is used without a check, so every column below must be present in
    // the query. An absent column gives -1.
    localGET_FRIEND_LIST_ITEMS
        .setUserId(paramCursor.getLong(paramCursor.getColumnIndex("user_id")));
    localGET_FRIEND_LIST_ITEMS.setAccountId(paramCursor.getLong(paramCursor
        .getColumnIndex("account_id")));
    localGET_FRIEND_LIST_ITEMS.setSex(paramCursor.getInt(paramCursor.getColumnIndex("sex")));
    localGET_FRIEND_LIST_ITEMS.setBirthday(paramCursor.getString(paramCursor
        .getColumnIndex("birthday")));
    localGET_FRIEND_LIST_ITEMS.setZone(paramCursor.getString(paramCursor.getColumnIndex("zone")));
    localGET_FRIEND_LIST_ITEMS.setNickname(paramCursor.getString(paramCursor
        .getColumnIndex("nickname")));
    // Column names mix cases, such as custom_Pic_Cnt, user_Tel, sort_Key and set_Top_Time. Keep
    // them matching the table definition.
    localGET_FRIEND_LIST_ITEMS.setCustomPicCnt(paramCursor.getInt(paramCursor
        .getColumnIndex("custom_Pic_Cnt")));
    localGET_FRIEND_LIST_ITEMS
        .setMotto(paramCursor.getString(paramCursor.getColumnIndex("motto")));
    localGET_FRIEND_LIST_ITEMS.setRemark(paramCursor.getString(paramCursor
        .getColumnIndex("remark")));
    localGET_FRIEND_LIST_ITEMS.setVoiceIntro(paramCursor.getInt(paramCursor
        .getColumnIndex("voice_intro")));
    // Longitude and latitude are read as strings, not numbers.
    localGET_FRIEND_LIST_ITEMS.setLongitude(paramCursor.getString(paramCursor
        .getColumnIndex("longitude")));
    localGET_FRIEND_LIST_ITEMS.setLatitude(paramCursor.getString(paramCursor
        .getColumnIndex("latitude")));
    localGET_FRIEND_LIST_ITEMS
        .setUserLv(paramCursor.getInt(paramCursor.getColumnIndex("user_lv")));
    localGET_FRIEND_LIST_ITEMS.setLastChat(paramCursor.getInt(paramCursor
        .getColumnIndex("last_chat")));
    localGET_FRIEND_LIST_ITEMS
        .setRegDt(paramCursor.getString(paramCursor.getColumnIndex("reg_dt")));
    localGET_FRIEND_LIST_ITEMS.setInTotal(paramCursor.getInt(paramCursor
        .getColumnIndex("in_total")));
    localGET_FRIEND_LIST_ITEMS.setOutTotal(paramCursor.getInt(paramCursor
        .getColumnIndex("out_total")));
    localGET_FRIEND_LIST_ITEMS.setTelType(paramCursor.getString(paramCursor
        .getColumnIndex("tel_type")));
    localGET_FRIEND_LIST_ITEMS.setUserTel(paramCursor.getString(paramCursor
        .getColumnIndex("user_Tel")));
    localGET_FRIEND_LIST_ITEMS.setSortKey(paramCursor.getString(paramCursor
        .getColumnIndex("sort_Key")));
    // The set_Top_Time column is read as a long into topTime.
    localGET_FRIEND_LIST_ITEMS.setTopTime(paramCursor.getLong(paramCursor
        .getColumnIndex("set_Top_Time")));

    return localGET_FRIEND_LIST_ITEMS;
  }
}
