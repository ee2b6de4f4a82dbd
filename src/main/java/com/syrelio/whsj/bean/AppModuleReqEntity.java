/*
 * Plain data holder that pairs a plugin module id with its version number, with only getters and
 * setters.
 */
package com.syrelio.whsj.bean;

public class AppModuleReqEntity {
    private String moduleId;//插件id
    private int moduleVersionNum;//插件版本号

    public int getModuleVersionNum() {
        return moduleVersionNum;
    }

    public void setModuleVersionNum(int moduleVersionNum) {
        this.moduleVersionNum = moduleVersionNum;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
