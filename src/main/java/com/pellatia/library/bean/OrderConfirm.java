/*
 * Holds the state of one order confirmation page: the order id, dispatch and receive settings, and
 * three timer values. Every field is set and read back as is, with no validation. The fields are
 * declared in among their accessors rather than grouped at the top.
 */
package com.pellatia.library.bean;

import java.io.Serializable;

public class OrderConfirm implements Serializable {
    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }

    public int getDispatchCategory() {
        return dispatchCategory;
    }

    public int getCountDownTimes() {
        return countDownTimes;
    }

    public void setCountDownTimes(int countDownTimes) {
        this.countDownTimes = countDownTimes;
    }

    private String orderID;
    private int countDownTimes;
    private int dispatchCategory;
    /**
     * Nothing here links totalTime, finalCoolTime and currentTimer. For example, finalCoolTime is
     * not derived from totalTime, so callers have to keep the three consistent themselves.
     */
    private int totalTime;//订单页面总时间
    private int finalCoolTime; //订单页面倒计时剩余时间

    public void setDispatchCategory(int dispatchCategory) {
        this.dispatchCategory = dispatchCategory;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public long getCurrentTimer() {
        return currentTimer;
    }

    public int getFinalCoolTime() {
        return finalCoolTime;
    }

    public void setCurrentTimer(long currentTimer) {
        this.currentTimer = currentTimer;
    }

    public void setFinalCoolTime(int finalCoolTime) {
        this.finalCoolTime = finalCoolTime;
    }

    /**
     * A long, unlike the int timer fields above, so assigning it to them needs a narrowing cast.
     */
    private long currentTimer;

    public void setReceiveOrderModel(int receiveOrderModel) {
        this.receiveOrderModel = receiveOrderModel;
    }

    public int getReceiveOrderModel() {
        return receiveOrderModel;
    }

    private int receiveOrderModel;

}
