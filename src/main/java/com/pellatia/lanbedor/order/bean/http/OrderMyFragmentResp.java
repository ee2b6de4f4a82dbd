/*
 * Stores two independent settings, a boolean and an int, exactly as given.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Personal-centre city configuration.
 */
public class OrderMyFragmentResp implements java.io.Serializable {
    private boolean vipServiceStatus;
    /**
     * An int, so an absent value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int appointOrderStatus;

    public boolean isVipServiceStatus() {
        return vipServiceStatus;
    }

    public void setVipServiceStatus(boolean vipServiceStatus) {
        this.vipServiceStatus = vipServiceStatus;
    }

    public int getAppointOrderStatus() {
        return appointOrderStatus;
    }

    public void setAppointOrderStatus(int appointOrderStatus) {
        this.appointOrderStatus = appointOrderStatus;
    }
}
