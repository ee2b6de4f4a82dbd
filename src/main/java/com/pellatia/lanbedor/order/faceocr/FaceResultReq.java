/*
 * Gathers a face verification outcome for sending: the session's ids and sign, the order, a
 * success code, scores and an image string, plus an optional nested error. Several fields share
 * names with FaceIdInfoResp (faceId, orderNo, bizSeqNo, transactionTime), so a caller can fill
 * them from that reply before adding the result fields. All values are stored as given with no
 * checks.
 */
package com.pellatia.lanbedor.order.faceocr;

/**
 * Face verification result sent to /sendFaceIdRecognitionResult.
 */
public class FaceResultReq implements java.io.Serializable {
    private String faceId;
    private String orderNo;
    private String sign;
    private String bizSeqNo;
    private String transactionTime;
    private String interfaceUri;
    private String orderId;
    /**
     * An int, not a boolean, so it is 0 when unset.
     */
    private int isSuccess;
    /**
     * liveRate and similarity are scores kept as Strings, and nothing here parses them as numbers.
     */
    private String liveRate;
    private String similarity;
    /**
     * The image is held as one String, so any encoding to text is up to the caller that sets it.
     */
    private String userImageString;
    /**
     * Null unless an error object is set.
     */
    private WebFaceError wbFaceError;

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBizSeqNo() {
        return bizSeqNo;
    }

    public void setBizSeqNo(String bizSeqNo) {
        this.bizSeqNo = bizSeqNo;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getInterfaceUri() {
        return interfaceUri;
    }

    public void setInterfaceUri(String interfaceUri) {
        this.interfaceUri = interfaceUri;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public void setUserImageString(String userImageString) {
        this.userImageString = userImageString;
    }

    public WebFaceError getWbFaceError() {
        return wbFaceError;
    }

    public void setWbFaceError(WebFaceError wbFaceError) {
        this.wbFaceError = wbFaceError;
    }

    /**
     * The face SDK's error.
     */
    public class WebFaceError implements java.io.Serializable {
        /**
         * WebFaceError is a non-static inner class, so each instance needs an enclosing
         * FaceResultReq and is built as outer.new WebFaceError(). All four of its fields are
         * Strings that stay null until set.
         */
        private String code;
        private String desc;
        private String domain;
        private String reason;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

}
