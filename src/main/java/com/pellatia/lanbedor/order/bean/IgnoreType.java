/*
 * Integer ignore-reason codes; CountDownTimer sends SYSTEM_IGNORE_TYPE when an order's countdown
 * runs out.
 */
package com.pellatia.lanbedor.order.bean;

public interface IgnoreType {

    int SYSTEM_IGNORE_TYPE = 1;
    int DRIVER_IGNORE_TYPE = 2;
    int ORDER_MATCH_IGNORE_TYPE = 3;

}
