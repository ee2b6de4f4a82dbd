package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Bank card info request (/bank/getCardInfo); also carries the SMS code fields of its parent.
 */
public class AccountBindCardInfoReq extends AccountVerifiCodeReq {

    private String bankCardNumber;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

}
