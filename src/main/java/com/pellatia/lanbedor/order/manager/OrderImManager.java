/*
 * Offers one lazily created shared instance through getInstance, plus a loginIM method whose body
 * performs no action.
 */
package com.pellatia.lanbedor.order.manager;

public class OrderImManager {

    private static final String TAG = "OrderImManager";
    public static OrderImManager orderImManager;

    public static OrderImManager getInstance() {
        if (orderImManager == null) {
            orderImManager = new OrderImManager();
        }
        return orderImManager;
    }

    public void loginIM() {
    }
}
