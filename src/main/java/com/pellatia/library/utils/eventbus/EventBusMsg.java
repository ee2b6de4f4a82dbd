package com.pellatia.library.utils.eventbus;

/**
 * EventBus message: tag names the event; object, message and code carry its payload.
 */
public class EventBusMsg {
    public String tag;
    public String message;
    public int code;
    public Object object;

    public EventBusMsg() {
    }

    public EventBusMsg(String tag) {
        this.tag = tag;
    }

    /**
     * A String payload is readable both as getMessage() and getObject().
     */
    public EventBusMsg(String tag, String message) {
        this.tag = tag;
        this.message = message;
        this.object = message;
    }

    public EventBusMsg(String tag, Object object) {
        this.tag = tag;
        this.object = object;
    }

    public EventBusMsg(String tag, int code, String message) {
        this.tag = tag;
        this.code = code;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getObject() {
        return object;
    }
}
