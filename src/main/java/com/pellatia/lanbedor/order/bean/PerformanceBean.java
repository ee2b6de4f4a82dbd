/*
 * Serializable carrier of the KPI push: online duration, order and income totals, KPI scores and a
 * display flag, kept as received with plain accessors. Its fields share names with DetailInfoResp,
 * but ordersTotal is a String here and an int there, so copying between the two needs a
 * conversion.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * KPI push /driver/notify/kpiinfo.
 */
public class PerformanceBean implements java.io.Serializable {
    private String onlineDuration;
    private String ordersTotal;
    /**
     * incomeTotal is an int here, matching DetailInfoResp, and an absent value reads as 0.
     */
    private int incomeTotal;
    private String driverKpiDayScore;
    private String driverKpiTotalScore;
    /**
     * This is an int flag, not a boolean; when unset it reads as 0.
     */
    private int driverKpiIsShow;
    private String sysTotalAgeScore;

    public String getOnlineDuration() {
        return onlineDuration;
    }

    public void setOnlineDuration(String onlineDuration) {
        this.onlineDuration = onlineDuration;
    }

    public String getOrdersTotal() {
        return ordersTotal;
    }

    public void setOrdersTotal(String ordersTotal) {
        this.ordersTotal = ordersTotal;
    }

    public int getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(int incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public String getDriverKpiDayScore() {
        return driverKpiDayScore;
    }

    public void setDriverKpiDayScore(String driverKpiDayScore) {
        this.driverKpiDayScore = driverKpiDayScore;
    }

    public String getDriverKpiTotalScore() {
        return driverKpiTotalScore;
    }

    public void setDriverKpiTotalScore(String driverKpiTotalScore) {
        this.driverKpiTotalScore = driverKpiTotalScore;
    }

    public int getDriverKpiIsShow() {
        return driverKpiIsShow;
    }

    public void setDriverKpiIsShow(int driverKpiIsShow) {
        this.driverKpiIsShow = driverKpiIsShow;
    }

    public String getSysTotalAgeScore() {
        return sysTotalAgeScore;
    }

    public void setSysTotalAgeScore(String sysTotalAgeScore) {
        this.sysTotalAgeScore = sysTotalAgeScore;
    }
}
