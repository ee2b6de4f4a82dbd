/*
 * Request fields for binding or changing the withdrawal card: holder name, card number and ID
 * card, verified by phone and SMS code, plus a payment amount and an account category. Plain
 * getters and setters; nothing is validated here.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/bank/submitCardInfo (bind or change the withdrawal card).
 */
public class BindCardReq {
    private String userPhone;
    private String smsVerify;
    private String cardHolder;
    private String bankCardNumber;
    private String idCard;
    /**
     * A String rather than a number, so the caller supplies whole fen as text, e.g. 12.34 yuan as
     * "1234".
     */
    private String payAmount; // fen, "0" for a plain bind
    /**
     * An int, so left unset it reads 0.
     */
    private int accountCategory;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getSmsVerify() {
        return smsVerify;
    }

    public void setSmsVerify(String smsVerify) {
        this.smsVerify = smsVerify;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }
}
