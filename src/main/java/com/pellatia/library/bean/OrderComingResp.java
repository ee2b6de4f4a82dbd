/*
 * Carries one incoming order offer: start and end addresses and points, two distances, countdown,
 * cool-down and timeout values, and dispatch settings. equals and hashCode use only orderId, so in
 * sets and maps two offers with the same id count as one even if every other field differs.
 * toString prints most fields but leaves out estimateType, isOldManMode, receiveTimeout and
 * robListenNum.
 */
package com.pellatia.library.bean;

import com.pellatia.library.bean.http.req.Point;

import java.io.Serializable;
import java.util.Objects;

public class OrderComingResp implements Serializable {

    private String orderId;
    private String startAddr;
    /**
     * Held by reference, as is endPoint, and both are null until set. toString prints them through
     * Point's own toString.
     */
    private Point startPoint;
    private String endAddr;
    private Point endPoint;
    private double distance;
    private double slDistance;
    private int countDownTimes;
    /**
     * This field has a getter but no setter in this class. Code that builds the object only
     * through setters leaves it at 0, and getCoolTime then returns 0.
     */
    private int coolTime;
    private int receiveOrderModel;
    private int dispatchCategory;
    private int orderType;
    private String startTime;
    /**
     * Not used by equals or toString, so two offers that differ only here are equal and log the
     * same.
     */
    private int estimateType;//调度数据包含的服务类型

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    /**
     * Declared after its accessors. It is an int flag that defaults to 0, and no value range is
     * enforced.
     */
    private int isOldManMode;
    /**
     * Stored as a long, while countDownTimes and coolTime are ints. A value copied from one into
     * the other must be cast, and the cast drops high bits above the int range.
     */
    private long receiveTimeout;
    private int robListenNum;//是否需要抢单听单


    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public int getRobListenNum() {
        return robListenNum;
    }

    public void setRobListenNum(int robListenNum) {
        this.robListenNum = robListenNum;
    }

    public int getCoolTime() {
        return coolTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public double getSlDistance() {
        return slDistance;
    }

    public void setSlDistance(double slDistance) {
        this.slDistance = slDistance;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCountDownTimes() {
        return countDownTimes;
    }

    public void setCountDownTimes(int countDownTimes) {
        this.countDownTimes = countDownTimes;
    }

    public int getReceiveOrderModel() {
        return receiveOrderModel;
    }

    public int getDispatchCategory() {
        return dispatchCategory;
    }

    public void setDispatchCategory(int dispatchCategory) {
        this.dispatchCategory = dispatchCategory;
    }

    public void setReceiveOrderModel(int receiveOrderModel) {
        this.receiveOrderModel = receiveOrderModel;
    }

    public int getEstimateType() {
        return estimateType;
    }

    public void setEstimateType(int estimateType) {
        this.estimateType = estimateType;
    }

    @Override
    public String toString() {
        return "OrderComingResp{" +
                "orderId='" + orderId + '\'' +
                ", startAddr='" + startAddr + '\'' +
                ", startPoint=" + startPoint +
                ", endAddr='" + endAddr + '\'' +
                ", endPoint=" + endPoint +
                ", distance=" + distance +
                ", slDistance=" + slDistance +
                ", countDownTimes=" + countDownTimes +
                ", coolTime=" + coolTime +
                ", receiveOrderModel=" + receiveOrderModel +
                ", dispatchCategory=" + dispatchCategory +
                ", orderType=" + orderType +
                ", startTime='" + startTime + '\'' +
                '}';
    }

    /**
     * getClass() is compared instead of using instanceof, so an instance of a subclass never
     * equals an OrderComingResp. Objects.equals handles null ids: two offers whose orderId is null
     * are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderComingResp that = (OrderComingResp) o;
        return Objects.equals(orderId, that.orderId);
    }

    /**
     * Matches equals by hashing only orderId. A null id hashes to 31 (31 * 1 + 0). If orderId
     * changes while the object sits in a HashSet or is a HashMap key, its bucket changes and
     * lookups stop finding it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderId);
    }
}
