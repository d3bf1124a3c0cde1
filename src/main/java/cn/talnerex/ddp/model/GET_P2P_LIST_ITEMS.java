/*
 * Holds one row of the P2P match list as a serializable bean. It covers ids, sex, birthday,
 * nickname, zone, picture count, voice intro value, coordinates, level, last chat, registration
 * date, in and out totals and phone type, each behind a plain accessor. The public fields array
 * names these sixteen values in the same order as the instance fields.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 对对碰列表项
 */
public final class GET_P2P_LIST_ITEMS implements Serializable {

    /**
     * 数据库中的列名
     */
    public static final String[] fields = { "userId", "accountId", "sex", "birthday", "nickname", "zone", "customPicCnt", "voiceIntro", "longitude", "latitude", "userLevel", "lastChat", "regDate", "inTotal", "outTotal", "telType" };

    /**
     * Ids are long and default to 0; the setters accept any value, including negatives.
     */
    private long userId;
    private long accountId;
    private int sex;
    private String birthday;
    private String nickname;
    private String zone;
    private int customPicCnt;
    private int voiceIntro;
    /**
     * Longitude and latitude are strings, so they carry whatever text was set and are never parsed
     * here.
     */
    private String longitude;
    private String latitude;
    /**
     * Called userLevel here, while the friend-list item and the user detail use userLv and user_lv
     * for their level fields.
     */
    private int userLevel;
    private int lastChat;
    /**
     * regDate is text; its format is whatever the setter receives.
     */
    private String regDate;
    private int inTotal;
    private int outTotal;
    /**
     * telType is an int here, unlike the String telType of the friend-list item, so values moved
     * between the two need conversion.
     */
    private int telType;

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

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getLastChat() {
        return lastChat;
    }

    public void setLastChat(int lastChat) {
        this.lastChat = lastChat;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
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

    public int getTelType() {
        return telType;
    }

    public void setTelType(int telType) {
        this.telType = telType;
    }

}
