/*
 * Plain holder for an order's id, creation time, status and query type, filled through its setters
 * before it is sent. It does no checking, so a field never set stays null for the strings and 0
 * for the ints.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /carOrder/{t}/driver/orderDetail and the order status calls.
 */
public class TravelOrderDetailReq {
    private String orderId;
    private String createTime;
    private int orderStatus;
    private int queryType;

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

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
