/*
 * Carries an order id plus three optional numbers for an ignore or cancel message.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Order id sent to ignore/cancel an order.
 */
public class OrderCancelId implements java.io.Serializable {
    private String orderId;
    private int orderType;
    private int driverIgnoreType;
    private long receiveTimeout;

    /**
     * Kept so the object can still be built empty, because declaring the String constructor
     * removes Java's implicit no-argument one.
     */
    public OrderCancelId() {
    }

    /**
     * Sets only orderId. orderType, driverIgnoreType and receiveTimeout stay 0.
     */
    public OrderCancelId(String orderId) {
        this.orderId = orderId;
    }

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

    public int getDriverIgnoreType() {
        return driverIgnoreType;
    }

    public void setDriverIgnoreType(int driverIgnoreType) {
        this.driverIgnoreType = driverIgnoreType;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }
}
