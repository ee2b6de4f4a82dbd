package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Start (true) or stop (false) work; OrderService sends the request.
 */
public class OrderWorkEvent {
    private boolean bool;

    public OrderWorkEvent(boolean bool) {
        this.bool = bool;
    }

    public boolean isBool() {
        return bool;
    }

    public void setBool(boolean bool) {
        this.bool = bool;
    }
}
