package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 高级查找结果项
 */
public final class ADVANCED_FIND_LIST_ITEMS implements Serializable {

    private long userId;
    private long accountId;
    private String nickName;
    private String birthday;
    private String zone;
    private int customPicCnt;
    private int sex;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

}
