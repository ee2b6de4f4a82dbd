package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /carOrder/{t}/driver/selectOrderList: one page of orders.
 */
public class TravelOrderReq {
    private int queryType; // 1 today, 2 running, 3 finished, 4 unpaid
    private String createTime; // of the last order shown
    private String orderId; // of the last order shown
    private int orderStatus;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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
}
