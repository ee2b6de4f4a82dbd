/*
 * Request fields for a city code, a platform number and a version string, each read back as set.
 * Unlike the other order beans here, this class does not implement Serializable.
 */
package com.pellatia.library.bean;

public class OrderVersionReq {
    private String cityCode;
    private int platform;
    private String versionNum;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
