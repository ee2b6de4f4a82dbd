/*
 * Holds the six values of one OCR run unchanged: each setter stores its argument, null included,
 * and each getter returns it. Serializable, so the bean can be put in an Intent extra or Bundle.
 */
package com.lanbedor.ws_ocr.bean;

import java.io.Serializable;

/**
 * Signed values for one OCR run, as returned by the server's OCR sign request.
 */
public class OcrBean implements Serializable {

    private String orderNo;
    private String appId;
    private String version;
    /**
     * nonceStr and sign are opaque here; nothing in this class builds or checks them.
     */
    private String nonceStr;
    private String userId;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
