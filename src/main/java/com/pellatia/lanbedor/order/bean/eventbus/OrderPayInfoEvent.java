package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * The fee of the running trip, already formatted for display.
 */
public class OrderPayInfoEvent {
    private String orderPrice;

    public OrderPayInfoEvent(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
