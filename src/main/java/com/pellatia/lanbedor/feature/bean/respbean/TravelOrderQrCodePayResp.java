/*
 * Holds the QR code address returned for an order's payment. It stays null when the reply omits
 * it.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /carOrder/common/orderQRCode.
 */
public class TravelOrderQrCodePayResp implements Serializable {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
