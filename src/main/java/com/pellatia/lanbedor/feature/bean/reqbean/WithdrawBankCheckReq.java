package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of the withdraw checks that need the card and the amount.
 */
public class WithdrawBankCheckReq {
    private String bankCardNumber;
    private String money; // fen

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
