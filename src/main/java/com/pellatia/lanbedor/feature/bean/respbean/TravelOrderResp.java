/*
 * Holds one entry of the trip list as plain fields set and read through bean accessors, with no
 * logic tying the fields together except getItemType. getItemType reads only week and returns 1 or
 * 2, and a multi-type list adapter uses that value to pick the row layout. Because the class is
 * Serializable, a whole entry can be passed between components as a single object. toString prints
 * only the fields up to startTime. Later fields such as carShare, the order counts, the per-unit
 * fees and serviceFee are left out of it.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellatia.library.bean.ServiceFee;

import java.io.Serializable;

/**
 * 行程列表相应数据
 */
public class TravelOrderResp implements MultiItemEntity, Serializable {
    private String orderId;
    private String createTime;
    /**
     * week is the only field getItemType reads. Entries that carry a non-empty week become type 1,
     * and all other entries become type 2.
     */
    private String week;
    private String monthAndDay;
    private String timeOfDay;
    private String startAddr;
    private String endAddr;
    /**
     * status and orderType are plain ints with no constants in this class. Their meaning comes
     * from whoever fills them in.
     */
    private int status;
    private int orderType;
    /**
     * The amounts and mileage are stored as doubles with no rounding here. Callers handle
     * formatting and the precision of money.
     */
    private double orderPrice;
    private double farReturnFee;
    private double farReturnMileage;
    private double lowestConsumeFee;
    private String driverAccountCategory;
    private String orderStatusRemark;
    private String startTime;
    private boolean carSupplier;// true表示service否则为false  是否是服务，上车点是否有"始"标识

    private String carShare;//1和null都表示不是拼车

    private String spName;
    private String name;
    private int waitPayOrderCount;//待支付订单数
    private int waitConfirmOrderCount;//待确认订单数
    private String payStatusMindStr;//订单支付状态文案
    //是否长者模式 1为是 0为否
    private int isOldManMode;

    public String getPayStatusMindStr() {
        return payStatusMindStr;
    }

    public void setPayStatusMindStr(String payStatusMindStr) {
        this.payStatusMindStr = payStatusMindStr;
    }

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    private String taoCanTitle;

    public String getTaoCanTitle() {
        return taoCanTitle;
    }

    public void setTaoCanTitle(String taoCanTitle) {
        this.taoCanTitle = taoCanTitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int perKmFee;   //每公里费用
    private int perMinFee; //每分钟费用

    public int getPerKmFee() {
        return perKmFee;
    }

    public void setPerKmFee(int perKmFee) {
        this.perKmFee = perKmFee;
    }

    public int getPerMinFee() {
        return perMinFee;
    }

    public void setPerMinFee(int perMinFee) {
        this.perMinFee = perMinFee;
    }

    public int getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(int waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public int getWaitConfirmOrderCount() {
        return waitConfirmOrderCount;
    }

    public void setWaitConfirmOrderCount(int waitConfirmOrderCount) {
        this.waitConfirmOrderCount = waitConfirmOrderCount;
    }

    public String getCarShare() {
        return carShare;
    }

    public void setCarShare(String carShare) {
        this.carShare = carShare;
    }

    public boolean isCarSupplier() {
        return carSupplier;
    }

    public void setCarSupplier(boolean carSupplier) {
        this.carSupplier = carSupplier;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMonthAndDay() {
        return monthAndDay;
    }

    public void setMonthAndDay(String monthAndDay) {
        this.monthAndDay = monthAndDay;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(String timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public double getFarReturnFee() {
        return farReturnFee;
    }

    public void setFarReturnFee(double farReturnFee) {
        this.farReturnFee = farReturnFee;
    }

    public double getFarReturnMileage() {
        return farReturnMileage;
    }

    public void setFarReturnMileage(double farReturnMileage) {
        this.farReturnMileage = farReturnMileage;
    }

    public double getLowestConsumeFee() {
        return lowestConsumeFee;
    }

    public void setLowestConsumeFee(double lowestConsumeFee) {
        this.lowestConsumeFee = lowestConsumeFee;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns 1 when week is non-null and non-empty, and 2 otherwise. For example, week "周三" gives
     * 1, while week "" or null gives 2. Type 1 rows show the date header. A list adapter for
     * MultiItemEntity picks the layout registered for the returned number, so those two numbers
     * must match the adapter's registrations.
     */
    @Override
    public int getItemType() {
        //如果有星期显示头部，在按月查看中，
        // 这个时间字段只有每个月的第一个才需要显示
        if (week != null && !TextUtils.isEmpty(week)) {
            return 1;
        } else {
            return 2;
        }

    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getDriverAccountCategory() {
        return driverAccountCategory;
    }

    public void setDriverAccountCategory(String driverAccountCategory) {
        this.driverAccountCategory = driverAccountCategory;
    }

    public String getOrderStatusRemark() {
        return orderStatusRemark;
    }

    public void setOrderStatusRemark(String orderStatusRemark) {
        this.orderStatusRemark = orderStatusRemark;
    }

    /**
     * estimateType is stored as a plain int and nothing in this class checks it against other
     * fields.
     */
    private int estimateType;

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    public int getOverKmType() {
        return overKmType;
    }

    public void setOverKmType(int overKmType) {
        this.overKmType = overKmType;
    }

    private int overKmType; //一口价判断类型

    public boolean isIsoverkm() {
        return isoverkm;
    }

    public void setIsoverkm(boolean isoverkm) {
        this.isoverkm = isoverkm;
    }

    /**
     * A newly constructed object holds false here until setIsoverkm is called. The accessor pair
     * is named isIsoverkm and setIsoverkm.
     */
    private boolean isoverkm;
    private int fixedPrice;//一口价价格，默认值为0

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    private String serviceFeeName;

    public String getServiceFeeName() {
        return serviceFeeName;
    }

    public void setServiceFeeName(String serviceFeeName) {
        this.serviceFeeName = serviceFeeName;
    }

    /**
     * serviceFee is a non-transient field of a Serializable class. Serializing an entry whose
     * serviceFee is non-null therefore needs ServiceFee to be Serializable, or Java throws
     * NotSerializableException. A null serviceFee serializes without trouble.
     */
    private ServiceFee serviceFee;

    public ServiceFee getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(ServiceFee serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Covers orderId through startTime in field order. String fields are quoted, and null prints
     * as 'null'. Numbers and doubles print with Java's default formatting, so 12.5 appears as
     * orderPrice=12.5.
     */
    @Override
    public String toString() {
        return "TravelOrderResp{" +
                "orderId='" + orderId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", week='" + week + '\'' +
                ", monthAndDay='" + monthAndDay + '\'' +
                ", timeOfDay='" + timeOfDay + '\'' +
                ", startAddr='" + startAddr + '\'' +
                ", endAddr='" + endAddr + '\'' +
                ", status=" + status +
                ", orderType=" + orderType +
                ", orderPrice=" + orderPrice +
                ", farReturnFee=" + farReturnFee +
                ", farReturnMileage=" + farReturnMileage +
                ", lowestConsumeFee=" + lowestConsumeFee +
                ", driverAccountCategory='" + driverAccountCategory + '\'' +
                ", orderStatusRemark='" + orderStatusRemark + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
