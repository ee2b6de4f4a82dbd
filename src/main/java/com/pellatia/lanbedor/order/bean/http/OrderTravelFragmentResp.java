/*
 * Extends OrderTravelDetailResp, so one instance carries all the inherited detail fields plus the
 * thirteen list fields declared here. The added fields are independent plain values with getters
 * and setters. Nothing here derives one from another or checks them against the inherited fields.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * One order of the driver's order lists (selectOrderList): the order's detail fields plus the list's own.
 */
public class OrderTravelFragmentResp extends OrderTravelDetailResp {
    /**
     * Exists only in this subclass, because the parent declares no createTime. A plain
     * OrderTravelDetailResp therefore never carries it.
     */
    private String createTime;
    /**
     * orderStatusRemark and orderTypeDesc are text kept beside the inherited int codes orderStatus
     * and orderType, and the class does not keep the two in step.
     */
    private String orderStatusRemark;
    private String orderTypeDesc;
    /**
     * carShare and driverAccountCategory are Strings, not flags or enums, so any value is
     * accepted.
     */
    private String carShare;
    private String driverAccountCategory;
    private int estimateType;
    /**
     * remaindSeatNum and seatNum are unrelated ints here. Nothing requires remaindSeatNum to be at
     * most seatNum.
     */
    private int remaindSeatNum;
    private int seatNum;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through untouched.
     */
    private int showScanCode;
    private String spName;
    private String taoCanTitle;
    private int waitConfirmOrderCount;
    /**
     * Reads false when the reply omits it.
     */
    private boolean carSupplier;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public String getCarShare() {
        return carShare;
    }

    public void setCarShare(String carShare) {
        this.carShare = carShare;
    }

    public String getDriverAccountCategory() {
        return driverAccountCategory;
    }

    public void setDriverAccountCategory(String driverAccountCategory) {
        this.driverAccountCategory = driverAccountCategory;
    }

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    public int getRemaindSeatNum() {
        return remaindSeatNum;
    }

    public void setRemaindSeatNum(int remaindSeatNum) {
        this.remaindSeatNum = remaindSeatNum;
    }

    public int getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public int getShowScanCode() {
        return showScanCode;
    }

    public void setShowScanCode(int showScanCode) {
        this.showScanCode = showScanCode;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getTaoCanTitle() {
        return taoCanTitle;
    }

    public void setTaoCanTitle(String taoCanTitle) {
        this.taoCanTitle = taoCanTitle;
    }

    public int getWaitConfirmOrderCount() {
        return waitConfirmOrderCount;
    }

    public void setWaitConfirmOrderCount(int waitConfirmOrderCount) {
        this.waitConfirmOrderCount = waitConfirmOrderCount;
    }

    public boolean isCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(boolean carSupplier) {
        this.carSupplier = carSupplier;
    }
}
