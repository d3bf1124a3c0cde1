package cn.talnerex.ddp.model;

import java.io.Serializable;

/**
 * 城市编码
 */
public final class CITY_CODE_ITEM implements Serializable {

    private String cityCode;
    private String cityName;
    private int cityNameLength;

    public CITY_CODE_ITEM() {
    }

    public CITY_CODE_ITEM(String cityCode, String cityName, int cityNameLength) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.cityNameLength = cityNameLength;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityNameLength() {
        return cityNameLength;
    }

    public void setCityNameLength(int cityNameLength) {
        this.cityNameLength = cityNameLength;
    }

}
