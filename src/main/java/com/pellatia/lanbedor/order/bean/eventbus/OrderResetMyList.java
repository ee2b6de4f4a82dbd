package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Asks the order lists to reload.
 */
public class OrderResetMyList {
    public OrderResetMyList() {
    }
}
