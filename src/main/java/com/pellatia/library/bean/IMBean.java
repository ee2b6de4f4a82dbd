/*
 * Serializable holder of the ids and phone numbers for one chat: the order and its type, the
 * passenger, the driver, a record id and a name. It has only getters and setters.
 */
package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * Chat target: the order and the passenger the driver talks to.
 */
public class IMBean implements Serializable {
    /**
     * This id is separate from orderId, and the code does not link the two.
     */
    private String id;
    private String orderId;
    /**
     * The only numeric field: it reads 0 when unset, while the String fields read null.
     */
    private int orderType;
    private String passengerId;
    private String userPhone;
    private String driverId;
    private String driverPhone;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
