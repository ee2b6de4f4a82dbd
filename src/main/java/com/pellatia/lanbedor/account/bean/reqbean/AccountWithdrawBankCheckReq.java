/*
 * Wraps one card number for the bank name lookup; the number is held as given, with no length or
 * digit check.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Bank name lookup by card number.
 */
public class AccountWithdrawBankCheckReq {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

}
