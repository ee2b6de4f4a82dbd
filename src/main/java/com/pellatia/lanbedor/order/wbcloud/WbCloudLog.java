/*
 * Plain serializable holder for one face/OCR SDK log entry. It has eight fields, each with a
 * getter and setter and no checks, so the object can be filled and then serialized or put into an
 * Intent or Bundle.
 */
package com.pellatia.lanbedor.order.wbcloud;

/**
 * One face/OCR SDK log line sent to /driver/log/collect.
 */
public class WbCloudLog implements java.io.Serializable {
    private String userid;
    private String orderId;
    /**
     * type, mode and result are ints, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0. The String fields stay null until set.
     */
    private int type;
    private int mode;
    private int result;
    private String code;
    private String msg;
    private String url;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
