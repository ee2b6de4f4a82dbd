/*
 * Carries the time range and the calendar selectors of a wallet income query. Callers set, through
 * the setters, the fields that the chosen type needs. Any field left unset stays null for the two
 * time strings and 0 for type, month, year and week number.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of the monthly income calls (/driver/{t}/wallet/...MonthSum, transactionDetails).
 */
public class WalletDetailReq {
    private String beginTime;
    private String endTime;
    private int type; // 2 = by month
    /**
     * Month, year and week number are taken as given. Nothing here checks their range.
     */
    private int month;
    private int year;
    private int weekNum;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }
}
