/*
 * One withdrawal record: target account and bank, amount, settle state, apply time and a
 * withdrawal number, all strings as received. The apply time of the last row shown is what
 * WithdrawRecordReq sends back to fetch the next page, so the two classes share that field's
 * format. Because the amount is a string too, summing rows needs parsing first.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * One row of /driver/{t}/bank/withdrawRecord.
 */
public class WithDrawRecordResp implements Serializable {
    private String bankAccount;
    private String bankName;
    private String settleAmount; // fen
    /**
     * Settle state is a string code whose values are not checked here.
     */
    private String settleState;
    private String withdrawApplyTime;
    private String withdrawDepositNumber;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getSettleState() {
        return settleState;
    }

    public void setSettleState(String settleState) {
        this.settleState = settleState;
    }

    public String getWithdrawApplyTime() {
        return withdrawApplyTime;
    }

    public void setWithdrawApplyTime(String withdrawApplyTime) {
        this.withdrawApplyTime = withdrawApplyTime;
    }

    public String getWithdrawDepositNumber() {
        return withdrawDepositNumber;
    }

    public void setWithdrawDepositNumber(String withdrawDepositNumber) {
        this.withdrawDepositNumber = withdrawDepositNumber;
    }
}
