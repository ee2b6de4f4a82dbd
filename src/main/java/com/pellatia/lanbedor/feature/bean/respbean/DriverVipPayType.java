/*
 * Tells the VIP pay dialog which of three channels it may show, plus the balance available for the
 * balance option. Each flag is independent, so all three false leaves no channel. The balance
 * string is not parsed here.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Pay channels offered by the VIP pay dialog.
 */
public class DriverVipPayType implements Serializable {
    private String canDrawCash; // balance, fen
    private boolean balancePay;
    private boolean wxPay;
    private boolean aliPay;

    public String getCanDrawCash() {
        return canDrawCash;
    }

    public void setCanDrawCash(String canDrawCash) {
        this.canDrawCash = canDrawCash;
    }

    public boolean isBalancePay() {
        return balancePay;
    }

    public void setBalancePay(boolean balancePay) {
        this.balancePay = balancePay;
    }

    public boolean isWxPay() {
        return wxPay;
    }

    public void setWxPay(boolean wxPay) {
        this.wxPay = wxPay;
    }

    public boolean isAliPay() {
        return aliPay;
    }

    public void setAliPay(boolean aliPay) {
        this.aliPay = aliPay;
    }
}
