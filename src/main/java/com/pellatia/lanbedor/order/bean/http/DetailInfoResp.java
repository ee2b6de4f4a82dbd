/*
 * Flat Serializable holder of the driver's head details: operation and audit states, score, order
 * and income totals, bank-card binding, star level, KPI figures, online duration, seat count,
 * organisation and an update flag. All fields have plain accessors and no checks. When unset,
 * integers read 0, strings read null and the flag reads false. The class relies on the default
 * serialVersionUID, so adding, removing or renaming a field changes it, and instances serialized
 * earlier no longer read back.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Driver head details from getHeadDetailInfo (also rebuilt from SharedPreferences when offline).
 */
public class DetailInfoResp implements java.io.Serializable {
    private int operationStatus;
    private int auditStatus;
    /**
     * auditRemark and auditReaseon are two separate strings, each with its own accessor pair.
     */
    private String auditRemark;
    private String auditReaseon;
    private int score;
    /**
     * ordersTotal is an int here but a String in PerformanceBean, so copying the KPI push into
     * these details needs a conversion. incomeTotal is an int in both.
     */
    private int ordersTotal;
    private int incomeTotal;
    private int bindBankCardStatus;
    private int starLevel;
    /**
     * The KPI scores, onlineDuration and sysTotalAgeScore are kept as strings. They are shown as
     * received and need parsing before any comparison or sum.
     */
    private String driverKpiDayScore;
    private String driverKpiTotalScore;
    /**
     * This is an int flag, not a boolean; when unset it reads 0.
     */
    private int driverKpiIsShow;
    private String onlineDuration;
    private String sysTotalAgeScore;
    private int seatNum;
    private int bindSp;
    private String orgName;
    /**
     * update stays false until setUpdate changes it.
     */
    private boolean update;

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditReaseon() {
        return auditReaseon;
    }

    public void setAuditReaseon(String auditReaseon) {
        this.auditReaseon = auditReaseon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOrdersTotal() {
        return ordersTotal;
    }

    public void setOrdersTotal(int ordersTotal) {
        this.ordersTotal = ordersTotal;
    }

    public int getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(int incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public int getBindBankCardStatus() {
        return bindBankCardStatus;
    }

    public void setBindBankCardStatus(int bindBankCardStatus) {
        this.bindBankCardStatus = bindBankCardStatus;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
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

    public String getOnlineDuration() {
        return onlineDuration;
    }

    public void setOnlineDuration(String onlineDuration) {
        this.onlineDuration = onlineDuration;
    }

    public String getSysTotalAgeScore() {
        return sysTotalAgeScore;
    }

    public void setSysTotalAgeScore(String sysTotalAgeScore) {
        this.sysTotalAgeScore = sysTotalAgeScore;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public int getBindSp() {
        return bindSp;
    }

    public void setBindSp(int bindSp) {
        this.bindSp = bindSp;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
