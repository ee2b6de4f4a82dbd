/*
 * Extends ReqView with one callback that hands over the QR code payment response object.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderQrCodePayResp;

public interface TravelOrderQrCodePayView extends ReqView {

    void showQrCode(TravelOrderQrCodePayResp travelOrderQrCodePayResp);

}
