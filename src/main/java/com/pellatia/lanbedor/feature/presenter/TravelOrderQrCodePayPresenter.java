/*
 * Requests the payment QR code for a trip order from a fixed endpoint and passes the parsed
 * response to the view.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderQrCodePayReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderQrCodePayResp;
import com.pellatia.lanbedor.feature.model.TravelOrderQrCodePayModel;
import com.pellatia.lanbedor.feature.view.TravelOrderQrCodePayView;

public class TravelOrderQrCodePayPresenter extends BaseMvpPresenter<TravelOrderQrCodePayView> {

    /**
     * Created in the constructor; the presenter adds only the URL and the view callback.
     */
    private TravelOrderQrCodePayModel model;

    public TravelOrderQrCodePayPresenter() {
        model = new TravelOrderQrCodePayModel();
    }

    /**
     * 获取二维码
     */
    public void getTravelOrderQrCode(Context context, TravelOrderQrCodePayReq req) {
        String path = "/carOrder/common/orderQRCode";
        model.getTravelOrderQrCode(context, AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // payResp is passed on even when the reply has no data, so showQrCode may receive
                // null.
                TravelOrderQrCodePayResp payResp = result.getDataBean(TravelOrderQrCodePayResp.class);
                if (getView() != null) {
                    getView().showQrCode(payResp);
                }
            }
        });
    }
}
