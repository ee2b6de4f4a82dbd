/*
 * Plain holder for a user's saved bank card details: card number, bank name and type, ID card
 * number, holder name, a count and a logo URL. Each field has a getter and a setter, and
 * presenters fill it from the bank-list reply.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization as a whole.
 */
public class BankImproveInfoJson implements Serializable {
    private String bankcard;
    private String bankName;
    private String bankType;
    private String idCardNum;//身份证
    private String driverName;//用户姓名
    /**
     * This is a primitive int, so it reads 0 rather than null when it was never set.
     */
    private int changeBankCardNumber;
    private String bankImgUrl;//银行卡logo地址

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getChangeBankCardNumber() {
        return changeBankCardNumber;
    }

    public void setChangeBankCardNumber(int changeBankCardNumber) {
        this.changeBankCardNumber = changeBankCardNumber;
    }

    public String getBankImgUrl() {
        return bankImgUrl;
    }

    public void setBankImgUrl(String bankImgUrl) {
        this.bankImgUrl = bankImgUrl;
    }
}
