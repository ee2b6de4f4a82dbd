package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Tells the map that navigation has ended.
 */
public class OrderNaviFinishEvent {
    public OrderNaviFinishEvent() {
    }
}
