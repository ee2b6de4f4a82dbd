/*
 * Carries the registration form: phone and area code, the SMS code, the password typed twice, the
 * account category and a type. Both passwords are held as given and nothing here compares them, so
 * any match check happens outside this class.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Register request (/driver/taxi/registerLogin).
 */
public class AccountRegisterReq {

    /**
     * accountCategory and type are ints that read 0 when never set.
     */
    private int accountCategory;
    private String loginPassword;
    private String confirmLoginPassword;
    private String sms;
    private int type;
    private String userPhone;
    /**
     * Kept apart from userPhone; the two are not joined here.
     */
    private String areaCode;

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getConfirmLoginPassword() {
        return confirmLoginPassword;
    }

    public void setConfirmLoginPassword(String confirmLoginPassword) {
        this.confirmLoginPassword = confirmLoginPassword;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

}
