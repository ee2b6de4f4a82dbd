package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/bank/withdrawRecord: one page of withdrawals.
 */
public class WithdrawRecordReq {
    private String withdrawApplyTime; // of the last row shown, empty for the first page

    public String getWithdrawApplyTime() {
        return withdrawApplyTime;
    }

    public void setWithdrawApplyTime(String withdrawApplyTime) {
        this.withdrawApplyTime = withdrawApplyTime;
    }
}
