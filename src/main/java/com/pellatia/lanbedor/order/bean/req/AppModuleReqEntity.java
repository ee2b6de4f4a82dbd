/*
 * Holds one module entry for AppModuleReq: a module id string and an int version number, which
 * stays 0 until setModuleVersionNum is called.
 */
package com.pellatia.lanbedor.order.bean.req;

public class AppModuleReqEntity {
    private String moduleId;
    private int moduleVersionNum;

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
