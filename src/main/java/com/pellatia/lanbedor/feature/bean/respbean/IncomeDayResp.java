/*
 * One income record: time, amount, description, serial number and a state code. The amount is a
 * double while IncomeDayData's total is a long, so a fractional amount stays fractional here. The
 * state field stores any int unchanged, not only the codes noted on it.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * One income record of a day.
 */
public class IncomeDayResp implements Serializable {
    private String createTime;
    private double amount; // fen
    private String desc;
    private String paySerialNum;
    private int state; // 50, 60: see the adapters

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
