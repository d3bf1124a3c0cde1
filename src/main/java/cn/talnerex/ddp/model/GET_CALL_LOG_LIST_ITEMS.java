/*
 * Holds one call-log row as a serializable bean: the other user's ids and profile details,
 * alongside the call's time, direction, duration and phone number. Every value goes through a
 * plain getter and setter with no validation. The public fields array lists the same twelve names,
 * in the same order, as the instance fields below.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 通话记录列表项
 */
public final class GET_CALL_LOG_LIST_ITEMS implements Serializable {

    /**
     * 数据库中的列名
     */
    public static final String[] fields = { "ddpUserId", "accountId", "nickName", "sex", "birthday", "customPicCnt", "zone", "vip", "callTime", "callDirection", "callDuration", "userTel" };

    /**
     * Both ids are long and start at 0 until set, so a 0 here may mean the setter was never
     * called.
     */
    private long ddpUserId;
    private long accountId;
    private String nickName;
    private int sex;
    private String birthday;
    private int customPicCnt;
    private String zone;
    private int vip;
    /**
     * Call time is kept as text, so ordering or arithmetic on calls needs parsing outside this
     * bean.
     */
    private String callTime;
    /**
     * Named callDirection to match its entry in fields, while the contact history item uses
     * callDir for its direction value.
     */
    private int callDirection;
    private int callDuration;
    private String userTel;

    public long getDdpUserId() {
        return ddpUserId;
    }

    public void setDdpUserId(long ddpUserId) {
        this.ddpUserId = ddpUserId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public int getCustomPicCnt() {
        return customPicCnt;
    }

    public void setCustomPicCnt(int customPicCnt) {
        this.customPicCnt = customPicCnt;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getCallTime() {
        return callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public int getCallDirection() {
        return callDirection;
    }

    public void setCallDirection(int callDirection) {
        this.callDirection = callDirection;
    }

    public int getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

}
