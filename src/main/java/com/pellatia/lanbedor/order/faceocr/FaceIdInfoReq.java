package com.pellatia.lanbedor.order.faceocr;

/**
 * Face id request: the order number and sign from the OCR-and-face sign reply.
 */
public class FaceIdInfoReq implements java.io.Serializable {
    private String orderNo;
    private String sign;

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
}
