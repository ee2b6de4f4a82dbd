package com.pellatia.lanbedor.feature.bean.eventbus;

import com.pellatia.library.utils.eventbus.EventBusMsg;

/**
 * Feature-internal EventBus message, made either with a code (income screens: 1029 day total,
 * 1030 month total, 1129 date chosen) or with a tag (e.g. "finish_withdraw_activity").
 */
public class MessageEvent extends EventBusMsg {

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(String tag) {
        super(tag);
    }
}
