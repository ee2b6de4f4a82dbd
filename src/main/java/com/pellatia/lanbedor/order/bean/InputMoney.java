/*
 * Holds a tag and an amount, both as strings, and offers setters only.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * 进出账实体类
 */
public class InputMoney {
    private String tag;
    private String money;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
