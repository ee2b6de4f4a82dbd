/*
 * Holds one QR code URL String, null until set, with plain accessors.
 */
package com.pellatia.lanbedor.order.bean.resp;

/**
 * Order payment QR.
 */
public class QRResp implements java.io.Serializable {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
