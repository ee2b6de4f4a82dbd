/*
 * Carries a single withdraw deposit number, read and written only through its getter and setter.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Withdraw record of a card binding.
 */
public class AccountWithDrawRecordResp {

    private String withdrawDepositNumber;

    public String getWithdrawDepositNumber() {
        return withdrawDepositNumber;
    }

    public void setWithdrawDepositNumber(String withdrawDepositNumber) {
        this.withdrawDepositNumber = withdrawDepositNumber;
    }

}
