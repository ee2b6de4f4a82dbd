/*
 * Request fields for binding an Alipay account: the phone and SMS code that verify the driver, the
 * ID card number and the account to bind, all as plain Strings.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/taxi/alipay/submitAlipayInfo (bind an Alipay account).
 */
public class AliPayBindReq {
    private String userPhone;
    /**
     * Strings throughout, so values go out exactly as entered, leading zeros included.
     */
    private String idCardNum;
    private String alipayAccount;
    private String smsVerify; // SMS code

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getSmsVerify() {
        return smsVerify;
    }

    public void setSmsVerify(String smsVerify) {
        this.smsVerify = smsVerify;
    }
}
