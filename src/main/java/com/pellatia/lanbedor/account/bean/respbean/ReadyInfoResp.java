/*
 * Bean carrying two integer limits, ageLimit and drivingLimit, with plain getters and setters;
 * both read 0 until set.
 */
package com.pellatia.lanbedor.account.bean.respbean;

public class ReadyInfoResp {


    private int ageLimit;
    private int drivingLimit;

    public int getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public int getDrivingLimit() {
        return drivingLimit;
    }

    public void setDrivingLimit(int drivingLimit) {
        this.drivingLimit = drivingLimit;
    }
}
