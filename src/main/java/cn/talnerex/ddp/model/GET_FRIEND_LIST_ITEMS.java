/*
 * Holds one friend-list row as a serializable bean: ids, profile text, location, level, chat and
 * call totals, phone data, a sort key and a pin time, each behind a plain getter and setter. The
 * public fields array gives column names for these values in snake or mixed case, so they are
 * spelled differently from the camelCase members here.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 好友列表项
 */
public final class GET_FRIEND_LIST_ITEMS implements Serializable {

    /**
     * 数据库中的列名
     */
    public static final String[] fields = { "_id", "user_id", "account_id", "sex", "birthday", "nickname", "zone", "custom_Pic_Cnt", "motto", "remark", "voice_intro", "longitude", "latitude", "user_lv", "last_chat", "reg_dt", "in_total", "out_total", "tel_type", "user_Tel", "sort_Key", "set_Top_Time" };

    /**
     * fields has 22 entries against 21 instance fields. Its first entry, _id, has no member here,
     * so each later column sits one place ahead of its field: entry 1, user_id, corresponds to
     * userId, and entry 21, set_Top_Time, corresponds to topTime.
     */
    private long userId;
    private long accountId;
    private int sex;
    private String birthday;
    private String nickname;
    private String zone;
    private int customPicCnt;
    private String motto;
    private String remark;
    private int voiceIntro;
    /**
     * Coordinates are kept as text, so no numeric range is enforced and any distance work must
     * parse them first.
     */
    private String longitude;
    private String latitude;
    private int userLv;
    private int lastChat;
    private String regDt;
    /**
     * inTotal and outTotal are separate counters; no combined total is kept.
     */
    private int inTotal;
    private int outTotal;
    /**
     * telType is a String here, whereas the P2P list item keeps its telType as an int.
     */
    private String telType;
    private String userTel;
    /**
     * sortKey is stored exactly as set; nothing in this class derives it from nickname or userTel.
     */
    private String sortKey;
    /**
     * A long that stays 0 until setTopTime is called, paired with the set_Top_Time column name.
     */
    private long topTime;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getCustomPicCnt() {
        return customPicCnt;
    }

    public void setCustomPicCnt(int customPicCnt) {
        this.customPicCnt = customPicCnt;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getVoiceIntro() {
        return voiceIntro;
    }

    public void setVoiceIntro(int voiceIntro) {
        this.voiceIntro = voiceIntro;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getUserLv() {
        return userLv;
    }

    public void setUserLv(int userLv) {
        this.userLv = userLv;
    }

    public int getLastChat() {
        return lastChat;
    }

    public void setLastChat(int lastChat) {
        this.lastChat = lastChat;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public int getInTotal() {
        return inTotal;
    }

    public void setInTotal(int inTotal) {
        this.inTotal = inTotal;
    }

    public int getOutTotal() {
        return outTotal;
    }

    public void setOutTotal(int outTotal) {
        this.outTotal = outTotal;
    }

    public String getTelType() {
        return telType;
    }

    public void setTelType(String telType) {
        this.telType = telType;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public long getTopTime() {
        return topTime;
    }

    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

}
