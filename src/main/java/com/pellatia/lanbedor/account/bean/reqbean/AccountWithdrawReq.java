/*
 * Pairs a card number with an amount for a withdrawal; both are strings held as given.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Withdrawal request.
 */
public class AccountWithdrawReq {

    private String bankCardNumber;
    /**
     * Text rather than a number type, so no parsing, rounding or range check happens here.
     */
    private String withdrawAmount;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

}
