/*
 * Holds a charge confirmation as fourteen independent fields: the price, a QR link, free-pay
 * state, pre-pay flags and several other amounts and counts. Each is a plain value with accessors.
 * The class computes nothing, so any relation between the amounts depends on whoever fills them.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * confirmCharge reply: fee, payment QR and free-pay state.
 */
public class OrderConfirmChargeResp implements java.io.Serializable {
    private String orderId;
    /**
     * The amounts use mixed types: orderPrice is a double, otherFee and stillNeedPrice are ints,
     * and concessionarAmount is a long. Callers must convert them before combining, since an int
     * cannot hold a fraction such as 12.5.
     */
    private double orderPrice;
    private String qrCodeUrl;
    /**
     * The flag is separate from freePayMsg and freePayTime, which may be set, null or 0 regardless
     * of its value.
     */
    private boolean payByFree;
    private String freePayMsg;
    private long freePayTime;
    private int ordersTotal;
    private int orderType;
    /**
     * An int flag, not a boolean, so its getter is getIsOldManMode and callers compare it to a
     * number.
     */
    private int isOldManMode;
    private int otherFee;
    private long concessionarAmount;
    /**
     * prePay and hasPrePay are two distinct booleans, and both are false when absent.
     */
    private boolean prePay;
    private boolean hasPrePay;
    private int stillNeedPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public boolean isPayByFree() {
        return payByFree;
    }

    public void setPayByFree(boolean payByFree) {
        this.payByFree = payByFree;
    }

    public String getFreePayMsg() {
        return freePayMsg;
    }

    public void setFreePayMsg(String freePayMsg) {
        this.freePayMsg = freePayMsg;
    }

    public long getFreePayTime() {
        return freePayTime;
    }

    public void setFreePayTime(long freePayTime) {
        this.freePayTime = freePayTime;
    }

    public int getOrdersTotal() {
        return ordersTotal;
    }

    public void setOrdersTotal(int ordersTotal) {
        this.ordersTotal = ordersTotal;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    public int getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(int otherFee) {
        this.otherFee = otherFee;
    }

    public long getConcessionarAmount() {
        return concessionarAmount;
    }

    public void setConcessionarAmount(long concessionarAmount) {
        this.concessionarAmount = concessionarAmount;
    }

    public boolean isPrePay() {
        return prePay;
    }

    public void setPrePay(boolean prePay) {
        this.prePay = prePay;
    }

    public boolean isHasPrePay() {
        return hasPrePay;
    }

    public void setHasPrePay(boolean hasPrePay) {
        this.hasPrePay = hasPrePay;
    }

    public int getStillNeedPrice() {
        return stillNeedPrice;
    }

    public void setStillNeedPrice(int stillNeedPrice) {
        this.stillNeedPrice = stillNeedPrice;
    }
}
