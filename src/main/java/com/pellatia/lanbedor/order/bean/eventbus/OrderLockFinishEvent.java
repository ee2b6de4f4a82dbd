package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Closes the account-lock dialog.
 */
public class OrderLockFinishEvent {
    public OrderLockFinishEvent() {
    }
}
