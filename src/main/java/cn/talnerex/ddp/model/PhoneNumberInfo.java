/*
 * Holds details for one phone number: a result code, city, name, number and sort key, plus an
 * add-contact flag, all through plain accessors.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 手机号码信息（由native层创建）
 */
public final class PhoneNumberInfo implements Serializable {

    private int result;
    private String city;
    private String name;
    private String userTel;
    private String sortKey;
    /**
     * Starts true, so a new instance reports isAddContact() as true until setIsAddContact(false)
     * is called.
     */
    private boolean isAddContact = true;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isAddContact() {
        return isAddContact;
    }

    /**
     * Named setIsAddContact rather than setAddContact, so callers must use this exact name to
     * change the flag.
     */
    public void setIsAddContact(boolean isAddContact) {
        this.isAddContact = isAddContact;
    }

}
