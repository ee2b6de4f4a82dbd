/*
 * Describes one module version in a response: its id, version number, a download path, the apkMD5
 * string, and the version numbers listed as compatible with it. Only plain setters and getters
 * touch these fields, and toString gathers them all into one line.
 */
package com.pellatia.lanbedor.order.bean.req;

import java.util.List;

public class AppModuleRespEntity {
    private String apkMD5;
    private String downloadPath;
    private int moduleVersionNum;
    private String moduleId;
    /**
     * Stays null until setCompatibleVersionNums is called, and the getter returns the same list
     * reference it was given, not a copy.
     */
    private List<Integer> compatibleVersionNums;

    public void setApkMD5(String apkMD5) {
        this.apkMD5 = apkMD5;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setModuleVersionNum(int moduleVersionNum) {
        this.moduleVersionNum = moduleVersionNum;
    }

    public String getApkMD5() {
        return apkMD5;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getModuleVersionNum() {
        return moduleVersionNum;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public List<Integer> getCompatibleVersionNums() {
        return compatibleVersionNums;
    }

    public void setCompatibleVersionNums(List<Integer> compatibleVersionNums) {
        this.compatibleVersionNums = compatibleVersionNums;
    }

    /**
     * Puts the three String fields in single quotes but prints moduleVersionNum and the list bare,
     * so a null string shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "AppModuleRespEntity{" +
                "apkMD5='" + apkMD5 + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", moduleVersionNum=" + moduleVersionNum +
                ", moduleId='" + moduleId + '\'' +
                ", compatibleVersionNums=" + compatibleVersionNums +
                '}';
    }
}
