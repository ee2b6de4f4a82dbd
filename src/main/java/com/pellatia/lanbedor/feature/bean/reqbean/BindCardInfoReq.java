package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of the bank-name lookup by card number.
 */
public class BindCardInfoReq {
    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }
}
