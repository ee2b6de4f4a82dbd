package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/verifyCode/getSmscode.
 */
public class VerifiCodeReq {
    private int accountCategory;
    private int smsType; // SmsCodeEnum value
    private String userPhone;
    private boolean identifierCode;
    private String signStr; // md5 of smsType&:phone&:category plus the secret

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isIdentifierCode() {
        return identifierCode;
    }

    public void setIdentifierCode(boolean identifierCode) {
        this.identifierCode = identifierCode;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }
}
