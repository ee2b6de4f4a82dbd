/*
 * Carries the SMS code login form: the phone with its area code, the code received by SMS, the
 * account category and the login type.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * SMS code login request (loginType 2).
 */
public class AccountFastLoginReq {

    private int accountCategory;
    private String sms;
    private String userPhone;
    /**
     * Defaults to 0 when never set, so the caller must set it; nothing here fixes or checks its
     * value.
     */
    private int loginType;
    /**
     * Kept apart from userPhone; the phone is not prefixed with it here.
     */
    private String areaCode;

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

}
