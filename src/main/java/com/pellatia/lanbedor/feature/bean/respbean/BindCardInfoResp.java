package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /driver/{t}/bank/getCardInfo: the card about to be bound.
 */
public class BindCardInfoResp implements Serializable {
    private String bankCardNumber;
    private String bankName;
    private String bankImgUrl;
    private String cardHolder;
    private String idCard;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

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

    @Override
    public String toString() {
        return "BindCardInfoResp{bankCardNumber=" + bankCardNumber + ", bankName=" + bankName
                + ", cardHolder=" + cardHolder + "}";
    }
}
