/*
 * Event object carrying the changed order's status and type, both given to the constructor so
 * receivers can choose what to refresh. The setters still let either value change after
 * construction.
 */
package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Order state changed: the pool and lists refresh.
 */
public class OrderPoolRefreshEvent {
    private int orderStatus;
    private int orderType;

    public OrderPoolRefreshEvent(int orderStatus, int orderType) {
        this.orderStatus = orderStatus;
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
