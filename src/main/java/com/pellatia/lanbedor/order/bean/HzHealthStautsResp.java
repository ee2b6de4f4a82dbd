/*
 * Serializable holder of one integer status, which reads as 0 when never set.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * Health status reply.
 */
public class HzHealthStautsResp implements java.io.Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
