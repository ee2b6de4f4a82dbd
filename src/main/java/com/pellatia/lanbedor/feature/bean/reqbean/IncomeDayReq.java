package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/{t}/income/todayIncome: one page of a day's income.
 */
public class IncomeDayReq {
    private String date; // the day, yyyy-MM-dd HH:mm:ss
    private int type; // 1 fares, 2 other income
    private String createTime; // createTime of the last row shown, empty for the first page

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
