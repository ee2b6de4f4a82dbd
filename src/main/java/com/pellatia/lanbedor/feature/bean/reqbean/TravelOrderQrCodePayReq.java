/*
 * Holds only the id of the order whose payment QR code is requested. An unset id stays null.
 */
package com.pellatia.lanbedor.feature.bean.reqbean;

/**
 * Body of /carOrder/common/orderQRCode.
 */
public class TravelOrderQrCodePayReq {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
