/*
 * Adds a QR code URL callback, keyed by travel order id, to ReqView's failure callback.
 */
package com.pellatia.lanbedor.feature.view;

public interface QrCodeOrderView extends ReqView {

    void showQrCodeUrl(String travelOrderId,String qrCodeUrl);

}
