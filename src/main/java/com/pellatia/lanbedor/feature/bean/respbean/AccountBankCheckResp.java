package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of the bank-name lookup by card number.
 */
public class AccountBankCheckResp implements Serializable {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
