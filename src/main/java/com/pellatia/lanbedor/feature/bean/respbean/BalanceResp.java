package com.pellatia.lanbedor.feature.bean.respbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.Objects;

/**
 * One balance record (type 2), or a date header made by the list code (type 1).
 */
public class BalanceResp implements Serializable, MultiItemEntity {
    private String createTime;
    private double payMoney; // fen, negative for expenses
    private String paySerialDesc;
    private String paySerialNum;
    private String date; // header only
    private int type; // 1 header; records leave it 0

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getPaySerialDesc() {
        return paySerialDesc;
    }

    public void setPaySerialDesc(String paySerialDesc) {
        this.paySerialDesc = paySerialDesc;
    }

    public String getPaySerialNum() {
        return paySerialNum;
    }

    public void setPaySerialNum(String paySerialNum) {
        this.paySerialNum = paySerialNum;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 1 = date header (set by the list code), 2 = record (the server sends no type).
     */
    @Override
    public int getItemType() {
        return type == 1 ? 1 : 2;
    }

    /**
     * Same kind, serial number, time and header date: the same row (pages may overlap).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BalanceResp)) {
            return false;
        }
        BalanceResp that = (BalanceResp) o;
        return getItemType() == that.getItemType()
                && Objects.equals(paySerialNum, that.paySerialNum)
                && Objects.equals(createTime, that.createTime)
                && Objects.equals(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getItemType(), paySerialNum, createTime, date);
    }
}
