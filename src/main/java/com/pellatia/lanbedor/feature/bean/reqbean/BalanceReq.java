package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/wallet/getMyBalance: one page of balance records.
 */
public class BalanceReq {
    private int type; // 0 all, 1 income, 2 expense
    private String date; // createTime of the last row shown, empty for the first page

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
