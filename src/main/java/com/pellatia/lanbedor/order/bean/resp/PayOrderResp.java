/*
 * Three fields naming a paid order: its id, its int type and a separate passenger order id.
 */
package com.pellatia.lanbedor.order.bean.resp;

/**
 * Push passenger/payOrder: the paid order.
 */
public class PayOrderResp implements java.io.Serializable {
    private String orderId;
    private int orderType;
    /**
     * A second id kept beside orderId. Nothing here links or checks the two, and either may be
     * null.
     */
    private String passengerOrderId;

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

    public String getPassengerOrderId() {
        return passengerOrderId;
    }

    public void setPassengerOrderId(String passengerOrderId) {
        this.passengerOrderId = passengerOrderId;
    }
}
