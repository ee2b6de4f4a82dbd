/*
 * Holds one order's details: ids and codes, start and end as both address text and Point, timing,
 * passenger and service contacts, and a fee breakdown. Every field is a plain value with a
 * matching getter and setter, and nothing ties the fee parts to orderPrice.
 * OrderTravelFragmentResp extends this class, so adding or renaming a field here also changes
 * every list row.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Detail of one order in the trip lists.
 */
public class OrderTravelDetailResp implements java.io.Serializable {
    private String orderId;
    /**
     * orderType, orderStatus and status are three separate int codes. When unset each reads 0,
     * which a reader cannot tell from a real 0.
     */
    private int orderType;
    private int orderStatus;
    private int status;
    /**
     * Start and end are each kept twice, as text and as a Point, and the class does not check that
     * the two agree.
     */
    private String startAddr;
    private String endAddr;
    private com.pellatia.library.bean.http.req.Point startPoint;
    private com.pellatia.library.bean.http.req.Point endPoint;
    /**
     * startTime is a raw string, unlike totalTime below, which is an int.
     */
    private String startTime;
    /**
     * Amounts are doubles, so sums such as mileageFee + timeFee can carry binary rounding. For
     * example, 0.1 + 0.2 gives 0.30000000000000004, so format the result before display.
     */
    private double orderPrice;
    private String passengerPhone;
    private String passengerHeadUrl;
    private String servicePhone;
    private double mileageFee;
    private double timeFee;
    /**
     * farReturnFee and farReturnMileage are stored separately, and neither is computed from the
     * other here.
     */
    private double farReturnFee;
    private double farReturnMileage;
    /**
     * Stored beside the other fees. No code here compares orderPrice against it.
     */
    private double lowestConsumeFee;
    /**
     * An int with no unit fixed by this class.
     */
    private int totalTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * getStartPoint and getEndPoint return the stored Point objects themselves, not copies.
     */
    public com.pellatia.library.bean.http.req.Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(com.pellatia.library.bean.http.req.Point startPoint) {
        this.startPoint = startPoint;
    }

    public com.pellatia.library.bean.http.req.Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(com.pellatia.library.bean.http.req.Point endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getPassengerHeadUrl() {
        return passengerHeadUrl;
    }

    public void setPassengerHeadUrl(String passengerHeadUrl) {
        this.passengerHeadUrl = passengerHeadUrl;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public double getMileageFee() {
        return mileageFee;
    }

    public void setMileageFee(double mileageFee) {
        this.mileageFee = mileageFee;
    }

    public double getTimeFee() {
        return timeFee;
    }

    public void setTimeFee(double timeFee) {
        this.timeFee = timeFee;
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

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
