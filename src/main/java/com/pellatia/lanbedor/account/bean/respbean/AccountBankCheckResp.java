package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Bank name of a card number.
 */
public class AccountBankCheckResp {

    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
