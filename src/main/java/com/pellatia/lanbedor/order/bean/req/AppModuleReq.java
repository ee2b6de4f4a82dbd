/*
 * Holds a request body pairing a city code with a list of module entries, each an id and version
 * number from AppModuleReqEntity, plus an int locate flag.
 */
package com.pellatia.lanbedor.order.bean.req;

import java.util.ArrayList;

public class AppModuleReq {
    private String cityCode;
    private ArrayList<AppModuleReqEntity> appModuleAos;
    /**
     * Starts at 1, so a new instance carries 1 until setIsLocate is called.
     */
    private int isLocate = 1;

    public ArrayList<AppModuleReqEntity> getAppModuleAos() {
        return appModuleAos;
    }

    public void setAppModuleAos(ArrayList<AppModuleReqEntity> appModuleAos) {
        this.appModuleAos = appModuleAos;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getIsLocate() {
        return isLocate;
    }

    public void setIsLocate(int isLocate) {
        this.isLocate = isLocate;
    }
}
