package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/forgetPassword and /driver/{t}/modifyPassword.
 */
public class ForgetPassWordReq {
    private int accountCategory;
    private String loginPassword; // md5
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
