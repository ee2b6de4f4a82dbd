/*
 * Record for one plugin module: its id, version number, expected APK MD5 and a download path.
 * LoadPluginManager reads id, version and MD5 to choose and verify the file to copy.
 */
package com.syrelio.whsj.bean;

public class AppModuleRespEntity {

    private String apkMD5;
    private String downloadPath;
    /**
     * Version 0 marks a module copied from assets; any other value selects the downloaded file
     * named moduleId_version.apk.
     */
    private int moduleVersionNum;
    private String moduleId;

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

    @Override
    public String toString() {
        return "AppModuleRespEntity{" +
                "apkMD5='" + apkMD5 + '\'' +
                ", downloadPath='" + downloadPath + '\'' +
                ", moduleVersionNum=" + moduleVersionNum +
                ", moduleId='" + moduleId + '\'' +
                '}';
    }
}
