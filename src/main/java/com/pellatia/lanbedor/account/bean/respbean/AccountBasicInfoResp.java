/*
 * Reports whether each section of the express registration is done, plus an overall commit state,
 * all as ints.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Express real-name section states (/driver/exp/getDriverRegisterInfo).
 */
public class AccountBasicInfoResp {

    /**
     * Each flag is an int and reads 0 when the reply leaves it out; the meaning of each value is
     * not defined here.
     */
    private int baseInfoOk;
    private int driverInfoOk;
    private int carInfoOk;
    private int fillInfoOk;
    /**
     * Kept apart from the four section flags; nothing here derives it from them.
     */
    private int commitState;

    public int getBaseInfoOk() {
        return baseInfoOk;
    }

    public void setBaseInfoOk(int baseInfoOk) {
        this.baseInfoOk = baseInfoOk;
    }

    public int getDriverInfoOk() {
        return driverInfoOk;
    }

    public void setDriverInfoOk(int driverInfoOk) {
        this.driverInfoOk = driverInfoOk;
    }

    public int getCarInfoOk() {
        return carInfoOk;
    }

    public void setCarInfoOk(int carInfoOk) {
        this.carInfoOk = carInfoOk;
    }

    public int getFillInfoOk() {
        return fillInfoOk;
    }

    public void setFillInfoOk(int fillInfoOk) {
        this.fillInfoOk = fillInfoOk;
    }

    public int getCommitState() {
        return commitState;
    }

    public void setCommitState(int commitState) {
        this.commitState = commitState;
    }

}
