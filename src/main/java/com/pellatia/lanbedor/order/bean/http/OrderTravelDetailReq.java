/*
 * Three request fields, an id, an int status code and a time string, held with plain accessors and
 * no validation.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Detail query of one bus-car order.
 */
public class OrderTravelDetailReq implements java.io.Serializable {
    private String orderId;
    /**
     * If never set, this int goes out as 0, while createTime stays null.
     */
    private int orderStatus;
    private String createTime;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
