/*
 * Six fields from a face check reply: face id, licence key, an int recognition type, a transaction
 * time, a sequence number and an order number.
 */
package com.pellatia.lanbedor.order.faceocr;

/**
 * getFaceId reply.
 */
public class FaceIdInfoResp implements java.io.Serializable {
    private String faceId;
    private String keyLicence;
    /**
     * An int code that reads 0 when absent.
     */
    private int recognitionType;
    private String transactionTime;
    private String bizSeqNo;
    /**
     * Same name as orderNo in FaceIdInfoReq and FaceResultReq, and bizSeqNo and transactionTime
     * also recur in FaceResultReq, so a caller can copy these values across unchanged.
     */
    private String orderNo;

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

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getBizSeqNo() {
        return bizSeqNo;
    }

    public void setBizSeqNo(String bizSeqNo) {
        this.bizSeqNo = bizSeqNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
