/*
 * Carries the phone, the SMS code and the new password for a reset or change. The password is held
 * as given, with no hashing or confirmation check here.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Reset / change password request.
 */
public class AccountForgetPassWordReq {

    /**
     * An int that reads 0 when never set.
     */
    private int accountCategory;
    private String loginPassword;
    private String sms;
    private String userPhone;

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

}
