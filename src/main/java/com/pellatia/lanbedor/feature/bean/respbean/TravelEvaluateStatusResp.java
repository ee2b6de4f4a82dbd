/*
 * Comment status of an order. A missing status reads as 0, and any value other than 0 or 1 is
 * stored unchanged.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /carOrder/driver/comment/status.
 */
public class TravelEvaluateStatusResp implements Serializable {
    private int status; // 0 not yet commented, 1 commented

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
