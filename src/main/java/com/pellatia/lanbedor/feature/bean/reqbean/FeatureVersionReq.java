/*
 * Request fields for a version check: the installed version text, the platform code and the city.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/version/check.
 */
public class FeatureVersionReq {
    /**
     * Kept as text, so a version such as 1.2.10 is sent as written, not turned into a number.
     */
    private String versionNum;
    private int platform; // 1 Android
    private String cityCode;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
