/*
 * Holds the outcome of one phone number lookup: an integer result code and a city name, each read
 * and written through plain accessors.
 */
package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 号码归属地信息（由native层创建）
 */
public final class PhoneNumberDetail implements Serializable {

    private int result;
    private String city;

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

}
