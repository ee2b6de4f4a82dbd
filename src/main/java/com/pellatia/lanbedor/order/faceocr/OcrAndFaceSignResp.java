/*
 * Serializable data holder for the reply of a face-sign request. It has nine properties, eight
 * String and one int, and each is read and written through a plain getter and setter with no
 * validation or derived values. Every field is a String or an int, so Java serialization can write
 * an instance without extra handling.
 */
package com.pellatia.lanbedor.order.faceocr;

/**
 * getFaceSign reply.
 */
public class OcrAndFaceSignResp implements java.io.Serializable {
    private String orderNo;
    private String sign;
    private String appId;
    private String userId;
    private String nonceStr;
    private String version;
    private String faceId;
    private String keyLicence;
    /**
     * Because this is a primitive, it reads 0 until set, while each String property reads null
     * until its setter is called.
     */
    private int recognitionType;

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The setters store the value as given, and a null passed in comes back unchanged from the
     * matching getter.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getKeyLicence() {
        return keyLicence;
    }

    public void setKeyLicence(String keyLicence) {
        this.keyLicence = keyLicence;
    }

    public int getRecognitionType() {
        return recognitionType;
    }

    public void setRecognitionType(int recognitionType) {
        this.recognitionType = recognitionType;
    }
}
