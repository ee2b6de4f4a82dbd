/*
 * Holds the card submit form. The card number and the SMS code request fields are inherited
 * through AccountBindCardInfoReq, so one object carries the whole submit.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Bank card submit (/bank/submitCardInfo); the SMS code fields come from its parent.
 */
public class AccountBindCardReq extends AccountBindCardInfoReq {

    /**
     * The code the user typed from the SMS, kept apart from the inherited fields used to ask for
     * one.
     */
    private String smsVerify;
    private String cardHolder;
    private String idCard;
    /**
     * Kept as text, with no parsing or range check here.
     */
    private String payAmount;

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

}
