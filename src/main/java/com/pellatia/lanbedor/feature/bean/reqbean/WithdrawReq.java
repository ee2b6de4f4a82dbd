/*
 * Amount and target card number of a withdrawal. The amount is kept as a string rather than a
 * number, so any formatting is up to whoever sets it.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/settle/confirmationWithdraw and /driver/{t}/bank/withdrawMoney.
 */
public class WithdrawReq {
    private String money; // fen
    private String bankCardNumber;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
