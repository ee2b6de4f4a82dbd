/*
 * Four fields echoing one trip step: the order id, its int status, an int mode flag and a title
 * string, all with plain accessors.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Trip state echo of start/arrive/startCharge/stopCharge.
 */
public class OrderRunningState implements java.io.Serializable {
    private String orderId;
    /**
     * A bare int that reads 0 when unset.
     */
    private int orderStatus;
    /**
     * An int, not a boolean, so callers compare it to a number rather than test it directly.
     */
    private int isOldManMode;
    private String taoCanTitle;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    public String getTaoCanTitle() {
        return taoCanTitle;
    }

    public void setTaoCanTitle(String taoCanTitle) {
        this.taoCanTitle = taoCanTitle;
    }
}
