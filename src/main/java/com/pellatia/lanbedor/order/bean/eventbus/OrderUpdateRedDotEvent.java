package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Asks the home screen to refresh its unread red dots.
 */
public class OrderUpdateRedDotEvent {
    public OrderUpdateRedDotEvent() {
    }
}
