/*
 * Serializable payment request naming who pays (driver and area), what the payment is for (scene
 * type, business and order ids, amount) and how it is paid (pay type plus app and merchant ids).
 * It has only getters and setters; nothing checks or derives a field.
 */
package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * Cashier request: what is paid (scene, business/order id, money in fen) and the chosen pay channel.
 */
public class DriverVipBuyReq implements Serializable {
    private String driverId;
    private String areaCode;
    /**
     * An int code that reads 0 until set, so an unset scene cannot be told apart from a scene
     * coded 0.
     */
    private int paySceneType;
    private String businessId;
    private String orderId;
    /**
     * The amount is held as text, so its format is up to the caller; nothing here parses or
     * range-checks it.
     */
    private String money;
    private String payType;
    /**
     * These stay null unless the caller sets them.
     */
    private String appId;
    private String mchId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getPaySceneType() {
        return paySceneType;
    }

    public void setPaySceneType(int paySceneType) {
        this.paySceneType = paySceneType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }
}
