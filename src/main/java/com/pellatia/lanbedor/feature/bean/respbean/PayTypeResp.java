/*
 * Cashier info reply: whether balance and a channel may be mixed, whether the balance may pay, the
 * balance and order amounts, and the channel list. Both switches are ints, so a reply missing them
 * reads as 0. For mixedPay that means no mixing, and for balancePay it means a value other than 1.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /driver/cashierDesk/getCashierDeskInfo.
 */
public class PayTypeResp implements Serializable {
    private int mixedPay; // 0 = balance and channel may not be combined
    private int balancePay; // 1 = balance may pay
    /**
     * Amounts are longs, so a value above the int range still fits.
     */
    private long balanceMoney; // fen
    private long orderMoney; // fen
    private List<PayTypeListResp> payChannelConfigVoList;

    public int getMixedPay() {
        return mixedPay;
    }

    public void setMixedPay(int mixedPay) {
        this.mixedPay = mixedPay;
    }

    public int getBalancePay() {
        return balancePay;
    }

    public void setBalancePay(int balancePay) {
        this.balancePay = balancePay;
    }

    public long getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(long balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<PayTypeListResp> getPayChannelConfigVoList() {
        return payChannelConfigVoList;
    }

    public void setPayChannelConfigVoList(List<PayTypeListResp> payChannelConfigVoList) {
        this.payChannelConfigVoList = payChannelConfigVoList;
    }
}
