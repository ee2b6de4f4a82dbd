package com.pellatia.lanbedor.feature.bean.respbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A row of the old monthly income list: a week header (week set) or a day (dateWeek, time).
 */
public class IncomeMonth implements Serializable, MultiItemEntity {
    private String week;
    private String dateWeek;
    private long time;
    private int money; // fen

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDateWeek() {
        return dateWeek;
    }

    public void setDateWeek(String dateWeek) {
        this.dateWeek = dateWeek;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * 1 = week header, 2 = day row (the list code sets only the week on headers).
     */
    @Override
    public int getItemType() {
        return week != null ? 1 : 2;
    }
}
