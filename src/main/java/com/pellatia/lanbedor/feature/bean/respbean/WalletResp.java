/*
 * Carries wallet summary figures as independent bean fields with no logic or checks between them.
 * Most amounts and counts are Strings, so callers parse them. Unlike the other response types
 * here, the class is not Serializable.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

public class WalletResp {
    /**
     * balance, monthCount and weekCount are Strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String balance;
    private String date;
    private String monthCount;
    private String weekCount;
    private String describe;
    private boolean withdrawFlag;
    private String withdrawNum;
    private int depositMoney;//提现保证金
    /**
     * depositMoneyStr sits beside the int depositMoney. Each setter writes only its own field, so
     * the two can disagree unless the caller sets both.
     */
    private String depositMoneyStr;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isWithdrawFlag() {
        return withdrawFlag;
    }

    public void setWithdrawFlag(boolean withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public String getWithdrawNum() {
        return withdrawNum;
    }

    public void setWithdrawNum(String withdrawNum) {
        this.withdrawNum = withdrawNum;
    }

    public int getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(int depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getDepositMoneyStr() {
        return depositMoneyStr;
    }

    public void setDepositMoneyStr(String depositMoneyStr) {
        this.depositMoneyStr = depositMoneyStr;
    }
}
