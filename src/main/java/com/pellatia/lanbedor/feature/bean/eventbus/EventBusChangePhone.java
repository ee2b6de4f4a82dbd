package com.pellatia.lanbedor.feature.bean.eventbus;

/**
 * Posted by the web page bridge after the driver changed the phone number.
 */
public class EventBusChangePhone {
    private String phone;

    public EventBusChangePhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
