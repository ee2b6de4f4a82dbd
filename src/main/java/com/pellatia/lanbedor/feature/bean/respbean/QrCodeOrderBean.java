package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /driver/common/getMiniProgramQRCode.
 */
public class QrCodeOrderBean implements Serializable {
    private String qrCoderUrl; // mini-program code image
    private String appQRCode; // text for the app QR code

    public String getQrCoderUrl() {
        return qrCoderUrl;
    }

    public void setQrCoderUrl(String qrCoderUrl) {
        this.qrCoderUrl = qrCoderUrl;
    }

    public String getAppQRCode() {
        return appQRCode;
    }

    public void setAppQRCode(String appQRCode) {
        this.appQRCode = appQRCode;
    }
}
