/*
 * Serializable holder of the one message string carried by that push, with a plain getter and
 * setter.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * Push /order/crossCity/complete.
 */
public class CrossCityBean implements java.io.Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
