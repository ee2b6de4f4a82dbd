/*
 * Two fields, the cancelled order's id and its int type, filled by setters or a deserializer.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Cancel push: the order that was cancelled.
 */
public class OrderCancelResp implements java.io.Serializable {
    private String orderId;
    /**
     * An int, so a missing type reads as 0.
     */
    private int orderType;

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
}
