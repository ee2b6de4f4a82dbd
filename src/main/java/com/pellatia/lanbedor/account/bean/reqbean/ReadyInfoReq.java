/*
 * Wraps the one city code that the express registration config lookup needs; it is a String and
 * stays null until set.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Express register config (/driver/exp/getRegisterConfig).
 */
public class ReadyInfoReq {

    private String registerCityCode;

    public String getRegisterCityCode() {
        return registerCityCode;
    }

    public void setRegisterCityCode(String registerCityCode) {
        this.registerCityCode = registerCityCode;
    }

}
