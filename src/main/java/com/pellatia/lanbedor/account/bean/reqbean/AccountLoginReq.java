/*
 * One bean carries the fields of several login kinds side by side. Nothing here ties a field to
 * loginType, so a caller sets loginType and the fields its kind uses, and the others stay null or
 * 0.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Login request: password (3), token (1), one-key (7).
 */
public class AccountLoginReq {

    private String userPhone;
    private String loginPassword;
    /**
     * Both ints default to 0 when never set, so a missed setLoginType sends 0 rather than any of
     * the kinds named in the class comment.
     */
    private int loginType;
    private int accountCategory;
    /**
     * A String rather than a boolean, so it can be null as well as carry a value, and readers must
     * handle null.
     */
    private String needSmsVerify;
    private String sms;
    /**
     * appId and thirdPartyToken are stored as given; nothing here links them to loginType.
     */
    private String appId;
    private String thirdPartyToken;
    private String areaCode;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getNeedSmsVerify() {
        return needSmsVerify;
    }

    public void setNeedSmsVerify(String needSmsVerify) {
        this.needSmsVerify = needSmsVerify;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getThirdPartyToken() {
        return thirdPartyToken;
    }

    public void setThirdPartyToken(String thirdPartyToken) {
        this.thirdPartyToken = thirdPartyToken;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

}
