/*
 * Holds one bound card as shown to the user: bank name and image link, card number, holder and ID
 * number. Being Serializable, it can be written whole through Java serialization.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Bound card info.
 */
public class AccountBindCardInfoResp implements java.io.Serializable {

    private String bankName;
    /**
     * A link to the bank's image as text, not the image data itself.
     */
    private String bankImgUrl;
    /**
     * Held exactly as received; no masking or formatting is applied here.
     */
    private String bankCardNumber;
    private String cardHolder;
    private String idCard;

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

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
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

}
