/*
 * Day income row of the transaction details call. Unlike IncomeImproveMonth, its amount is an int,
 * so values above 2,147,483,647 cannot be held.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Income of one day, from /driver/{t}/wallet/transactionDetails.
 */
public class IncomeMonthResp implements Serializable {
    private String date;
    private int count; // fen

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
