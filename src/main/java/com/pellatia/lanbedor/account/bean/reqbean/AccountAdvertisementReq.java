/*
 * Holds only the area code sent with the splash advertisement request; it stays null until
 * setAreaCode is called.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Splash advertisement request.
 */
public class AccountAdvertisementReq {

    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

}
