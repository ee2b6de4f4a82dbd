/*
 * A serializable holder for the withdraw-check reply plus two values filled in later. Every field
 * is read and written through a plain getter/setter pair with no checks, so values stay exactly as
 * received or set.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.bean;

import java.io.Serializable;

/**
 * Reply of /driver/{t}/settle/withdrawCheck, handed on to the withdraw screen.
 */
public class WithdrawImproveInfoJson implements Serializable {
    /**
     * A primitive, so it is false until set and never null.
     */
    private boolean withdrawFlag; // inside the withdraw time
    private String describe;
    /**
     * The card number and holder name are stored as received; nothing here shortens or formats
     * them for display.
     */
    private String bankcard;
    private String bankName;
    private String cardUserName;
    private String bankImgUrl;
    /**
     * Amounts are Strings, so a caller must parse them, and handle null or empty values, before
     * comparing them with an entered amount.
     */
    private String minWithdrawAmount; // fen
    private String maxWithdrawAmount; // fen
    /**
     * These two stay null until set after the reply is read.
     */
    private String canDrawCash; // balance, fen, set by the wallet screen
    private String newDailyWithdrawNum; // set by the wallet screen

    /**
     * Named isWithdrawFlag, the usual bean getter form for a boolean property withdrawFlag.
     */
    public boolean isWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(boolean withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }

    public String getBankImgUrl() {
        return bankImgUrl;
    }

    public void setBankImgUrl(String bankImgUrl) {
        this.bankImgUrl = bankImgUrl;
    }

    public String getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(String minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public String getMaxWithdrawAmount() {
        return maxWithdrawAmount;
    }

    public void setMaxWithdrawAmount(String maxWithdrawAmount) {
        this.maxWithdrawAmount = maxWithdrawAmount;
    }

    public String getCanDrawCash() {
        return canDrawCash;
    }

    public void setCanDrawCash(String canDrawCash) {
        this.canDrawCash = canDrawCash;
    }

    public String getNewDailyWithdrawNum() {
        return newDailyWithdrawNum;
    }

    public void setNewDailyWithdrawNum(String newDailyWithdrawNum) {
        this.newDailyWithdrawNum = newDailyWithdrawNum;
    }
}
