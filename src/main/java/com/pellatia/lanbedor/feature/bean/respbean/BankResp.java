/*
 * One bank entry of the bank list: its display name and the address of its logo image. Both are
 * strings taken as received, and each is null when absent.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * One bank of /driver/common/selectBankList.
 */
public class BankResp implements Serializable {
    private String bankName;
    private String bankImgUrl;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankImgUrl() {
        return bankImgUrl;
    }

    public void setBankImgUrl(String bankImgUrl) {
        this.bankImgUrl = bankImgUrl;
    }
}
