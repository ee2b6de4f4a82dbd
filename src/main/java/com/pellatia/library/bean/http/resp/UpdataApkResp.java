/*
 * Adapts an app-version response to the update library's LibraryUpdateEntity interface. The
 * overridden methods read from the nested AppVersionEntity, so the library gets the version code,
 * name, download path, force flag, checksum and log from one object. dataVersion is stored
 * alongside it but not reached through the interface.
 */
package com.pellatia.library.bean.http.resp;

import com.demo.update_apk_library.listener.LibraryUpdateEntity;

public class UpdataApkResp implements LibraryUpdateEntity{

    private AppVersionEntity appVersion;
    private String dataVersion;

    public void setAppVersion(AppVersionEntity appVersion) {
        this.appVersion = appVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public AppVersionEntity getAppVersion() {
        return appVersion;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    @Override
    public int getAppVersionCode() {
        // Reads appVersion without a check, so this method, getAppVersionName, getFileMd5Check and
        // getAppUpdateLog need appVersion set. Only forceAppUpdateFlag and getAppApkUrls handle
        // null.
        return appVersion.getVersionNum();
    }

    @Override
    public int forceAppUpdateFlag() {
        // With no appVersion the flag falls back to 1. A present entity returns its updateForce,
        // which is 0 if the setter never ran.
        return appVersion != null ? appVersion.getUpdateForce() : 1;
    }

    @Override
    public String getAppVersionName() {
        return appVersion.getVersion();
    }

    @Override
    public String getAppApkUrls() {
        // A missing appVersion yields an empty string rather than null.
        return appVersion != null ? appVersion.getDownloadPath() : "";
    }

    @Override
    public String getAppHasAffectCodes() {
        // Returns null in every case, so no affect codes ever reach the library.
        return null;
    }

    @Override
    public String getFileMd5Check(){
        return appVersion.getApkMD5();
    }

    @Override
    public String toString() {
        // The appVersion part prints through AppVersionEntity's own toString, or as null.
        return "UpdataApkResp{" +
                "appVersion=" + appVersion +
                ", dataVersion='" + dataVersion + '\'' +
                '}';
    }

    @Override
    public String getAppUpdateLog(){
        return appVersion.getDescription();
    }

    /**
     * Plain holder filled through setters. versionNum feeds getAppVersionCode, version feeds
     * getAppVersionName, downloadPath feeds getAppApkUrls and apkMD5 feeds getFileMd5Check.
     */
    public static class AppVersionEntity {

        private String apkMD5;
        private String downloadPath;
        private int versionNum;
        private String description;
        private String version;
        private int updateForce;

        public void setApkMD5(String apkMD5) {
            this.apkMD5 = apkMD5;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setUpdateForce(int updateForce) {
            this.updateForce = updateForce;
        }

        public String getApkMD5() {
            return apkMD5;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public int getVersionNum() {
            return versionNum;
        }

        public String getDescription() {
            return description;
        }

        public String getVersion() {
            return version;
        }

        public int getUpdateForce() {
            return updateForce;
        }

        @Override
        public String toString() {
            return "AppVersionEntity{" +
                    "apkMD5='" + apkMD5 + '\'' +
                    ", downloadPath='" + downloadPath + '\'' +
                    ", versionNum=" + versionNum +
                    ", description='" + description + '\'' +
                    ", version='" + version + '\'' +
                    ", updateForce=" + updateForce +
                    '}';
        }
    }


}
