/*
 * Holds only the id of the order a recording result refers to, which is null until set.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Push /driver/upload/recording.
 */
public class OrderRecordResultResp implements java.io.Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
