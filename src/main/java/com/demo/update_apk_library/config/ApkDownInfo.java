package com.demo.update_apk_library.config;

import java.io.Serializable;

/**
 * What to download and show: APK address, MD5, update log and version, taken from the server's
 * reply (LibraryUpdateEntity). Passed to the update screen as the "IN_FO" extra.
 */
public class ApkDownInfo implements Serializable {
    private String apkUrl;
    /**
     * updateForce of the server: 0 = the update is forced, anything else = optional.
     */
    private int forceUpdateFlag;
    private String md5Check;
    private String updateLog;
    private String prodVersionName;
    private int prodVersionCode;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public void setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    /**
     * True when the update is forced (flag 0), as the update screen reads the flag.
     */
    public boolean isForceUpdateFlag() {
        return forceUpdateFlag == 0;
    }

    public String getMd5Check() {
        return md5Check;
    }

    public void setMd5Check(String md5Check) {
        this.md5Check = md5Check;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public void setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public void setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
    }

    @Override
    public String toString() {
        return "ApkDownInfo{apkUrl='" + apkUrl + "', forceUpdateFlag=" + forceUpdateFlag
                + ", md5Check='" + md5Check + "', updateLog='" + updateLog
                + "', prodVersionName='" + prodVersionName + "', prodVersionCode=" + prodVersionCode + "}";
    }
}
