/*
 * Request fields asking which pay channels a payment may use, described by city, pay scene,
 * amount, rule and order.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /driver/cashierDesk/getCashierDeskInfo: which pay channels a payment may use.
 */
public class CashierReq {
    private String cityCode;
    private int paySceneType; // 4 VIP, 20 meal bill, 22 order
    /**
     * Text in fen, e.g. 30 yuan is sent as "3000".
     */
    private String orderMoney; // fen
    /**
     * ruleId and orderId stay null until set; nothing here requires either of them for a given
     * scene.
     */
    private String ruleId;
    private String orderId;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getPaySceneType() {
        return paySceneType;
    }

    public void setPaySceneType(int paySceneType) {
        this.paySceneType = paySceneType;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
