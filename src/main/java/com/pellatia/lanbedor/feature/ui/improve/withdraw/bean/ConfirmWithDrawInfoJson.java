/*
 * Serializable holder for the reply to a withdraw confirmation, with three strings (received
 * amount, charge, description) and plain getters and setters.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.bean;

import java.io.Serializable;

public class ConfirmWithDrawInfoJson implements Serializable {

    /**
     * Amounts stay as text, so no parsing or rounding happens in this class; that is left to
     * whoever displays them.
     */
    private String receiveMoney;//收款金额
    private String chargesMoney;//手续费
    private String describe;

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(String receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public String getChargesMoney() {
        return chargesMoney;
    }

    public void setChargesMoney(String chargesMoney) {
        this.chargesMoney = chargesMoney;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
