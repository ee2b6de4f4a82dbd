/*
 * A serializable result of a no-pay order reminder, holding a flag and a message, delivered to the
 * listeners of the no-pay status and payment-reminder calls.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.bean;

import java.io.Serializable;

public class TravelOrderNoPayStatusInfoJson implements Serializable{

    /**
     * This is false until set, and remindMsg stays null until set.
     */
    private boolean remindStatus;
    private String remindMsg;

    public boolean isRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(boolean remindStatus) {
        this.remindStatus = remindStatus;
    }

    public String getRemindMsg() {
        return remindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        this.remindMsg = remindMsg;
    }
}
