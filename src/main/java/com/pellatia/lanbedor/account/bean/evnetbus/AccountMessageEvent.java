package com.pellatia.lanbedor.account.bean.evnetbus;

/**
 * EventBus message inside the account screens: a tag (e.g. "car_color", "taxi_company"), an
 * optional payload and an optional code (the brand id of a picked car model).
 */
public class AccountMessageEvent {

    private String tag;
    private Object object;
    private String code;

    public AccountMessageEvent(String tag) {
        this.tag = tag;
    }

    public AccountMessageEvent(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public String getTag() {
        return tag;
    }

    public Object getObject() {
        return object;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
