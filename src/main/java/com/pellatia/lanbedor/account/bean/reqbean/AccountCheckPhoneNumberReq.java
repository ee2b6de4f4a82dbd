/*
 * Carries the two values a phone registration check needs; nothing is validated or normalised
 * here.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Checks whether a phone number is already registered.
 */
public class AccountCheckPhoneNumberReq {

    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int accountCategory;
    private String userPhone;

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

}
