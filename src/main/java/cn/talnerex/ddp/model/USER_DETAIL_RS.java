/*
 * Holds one user's full profile as a serializable bean. It runs from ids, sex and birthday through
 * motto, horoscope, blood type, occupation and address to location, level, totals and friend
 * count. The public fields array lists the same twenty-five names, in snake or mixed case, in the
 * same order as the instance fields. _equals compares two profiles value by value, since the class
 * keeps Object's identity-based equals and hashCode.
 */
package cn.talnerex.ddp.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户详细资料
 */
public final class USER_DETAIL_RS implements Serializable {

    /**
     * 数据库中的列名
     */
    public static final String[] fields = { "user_id", "account_id", "sex", "birthday", "nickname", "zone", "custom_Pic_Cnt", "motto", "c_horoscope", "sign", "blood_type", "occupation", "self_intro", "address", "call_time", "voice_intro", "longitude", "latitude", "user_lv", "last_chat", "reg_dt", "in_total", "out_total", "friends_cnt", "tel_type" };

    /**
     * Ids are long and default to 0 until set.
     */
    private long userId;
    private long accountId;
    /**
     * sex is an int code that defaults to 0 until set, and _equals treats 0 like any other value.
     */
    private int sex;
    private String birthday;
    private String nickname;
    private String zone;
    private int customPicCnt;
    private String motto;
    /**
     * The accessors for this field are getcHoroscope and setcHoroscope, with a lower-case c after
     * get and set.
     */
    private String cHoroscope;
    private String sign;
    /**
     * bloodType is an int code, not text, so _equals compares it with ==.
     */
    private int bloodType;
    private String occupation;
    private String selfIntro;
    private String address;
    private String callTime;
    private int voiceIntro;
    private String longitude;
    private String latitude;
    /**
     * From here on the fields keep snake_case names, so their accessors read getUser_lv,
     * setIn_total and the like.
     */
    private int user_lv;
    private int last_chat;
    private String reg_dt;
    /**
     * in_total and out_total are kept apart, with no combined sum.
     */
    private int in_total;
    private int out_total;
    private int friends_cnt;
    /**
     * tel_type is a String here, unlike the int telType of the P2P list item.
     */
    private String tel_type;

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

    public String getcHoroscope() {
        return cHoroscope;
    }

    public void setcHoroscope(String cHoroscope) {
        this.cHoroscope = cHoroscope;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getBloodType() {
        return bloodType;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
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

    public int getUser_lv() {
        return user_lv;
    }

    public void setUser_lv(int user_lv) {
        this.user_lv = user_lv;
    }

    public int getLast_chat() {
        return last_chat;
    }

    public void setLast_chat(int last_chat) {
        this.last_chat = last_chat;
    }

    public String getReg_dt() {
        return reg_dt;
    }

    public void setReg_dt(String reg_dt) {
        this.reg_dt = reg_dt;
    }

    public int getIn_total() {
        return in_total;
    }

    public void setIn_total(int in_total) {
        this.in_total = in_total;
    }

    public int getOut_total() {
        return out_total;
    }

    public void setOut_total(int out_total) {
        this.out_total = out_total;
    }

    public int getFriends_cnt() {
        return friends_cnt;
    }

    public void setFriends_cnt(int friends_cnt) {
        this.friends_cnt = friends_cnt;
    }

    public String getTel_type() {
        return tel_type;
    }

    public void setTel_type(String tel_type) {
        this.tel_type = tel_type;
    }

    /**
     * 逐项比较两份资料的值
     */
    public boolean _equals(USER_DETAIL_RS o) {
        // Returns false for a null argument, then compares all 25 fields in declaration order and
        // stops at the first mismatch. Numbers use ==, while strings go through TextUtils.equals,
        // which counts two nulls as equal and a null against non-null text as unequal. So two
        // freshly built instances compare true, since every number is 0 and every string null. Two
        // profiles that differ only in nickname, "a" against null, compare false. Passing the same
        // instance gives true.
        return o != null
                && userId == o.userId
                && accountId == o.accountId
                && sex == o.sex
                && TextUtils.equals(birthday, o.birthday)
                && TextUtils.equals(nickname, o.nickname)
                && TextUtils.equals(zone, o.zone)
                && customPicCnt == o.customPicCnt
                && TextUtils.equals(motto, o.motto)
                && TextUtils.equals(cHoroscope, o.cHoroscope)
                && TextUtils.equals(sign, o.sign)
                && bloodType == o.bloodType
                && TextUtils.equals(occupation, o.occupation)
                && TextUtils.equals(selfIntro, o.selfIntro)
                && TextUtils.equals(address, o.address)
                && TextUtils.equals(callTime, o.callTime)
                && voiceIntro == o.voiceIntro
                && TextUtils.equals(longitude, o.longitude)
                && TextUtils.equals(latitude, o.latitude)
                && user_lv == o.user_lv
                && last_chat == o.last_chat
                && TextUtils.equals(reg_dt, o.reg_dt)
                && in_total == o.in_total
                && out_total == o.out_total
                && friends_cnt == o.friends_cnt
                && TextUtils.equals(tel_type, o.tel_type);
    }

}
