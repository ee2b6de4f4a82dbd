/*
 * Carries a request for an SMS code and is the base of the card bind requests, which add card
 * fields on top. The signature is stored as given and is not computed here.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * SMS code request (/driver/verifyCode/getSmscode); signStr = md5(smsType&:userPhone&:accountCategory) + secret.
 */
public class AccountVerifiCodeReq {

    private int accountCategory;
    private int smsType;
    private String userPhone;
    /**
     * A boolean, so it reads false when never set.
     */
    private boolean identifierCode;
    /**
     * Nothing here refreshes it, so after changing smsType, userPhone or accountCategory the
     * caller must set it again to match.
     */
    private String signStr;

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
