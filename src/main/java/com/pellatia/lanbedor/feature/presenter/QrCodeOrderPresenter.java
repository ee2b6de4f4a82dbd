/*
 * Requests QR code data from a fixed endpoint through the IQrCodeOrder model and hands its two URL
 * fields to the view, or tells the view the request failed.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.respbean.QrCodeOrderBean;
import com.pellatia.lanbedor.feature.model.QrCodeOrderModle;
import com.pellatia.lanbedor.feature.model.i.IQrCodeOrder;
import com.pellatia.lanbedor.feature.view.QrCodeOrderView;

/**
 * qrCodeUrl二维码扫码订单
 */

public class QrCodeOrderPresenter extends BaseMvpPresenter<QrCodeOrderView> {

    /**
     * Held through the IQrCodeOrder interface; the constructor sets it to a QrCodeOrderModle.
     */
    private IQrCodeOrder iQrCodeOrder;

    public QrCodeOrderPresenter() {
        iQrCodeOrder = new QrCodeOrderModle();
    }

    public void getQrCodeUrl(Context context) {
        String path = "/driver/common/getMiniProgramQRCode";
        iQrCodeOrder.getQrCodeUrl(context, AccessLayerHostNew.getInstance().getUrl(path), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                QrCodeOrderBean urel = result.getDataBean(QrCodeOrderBean.class);
                // If the reply carries no data, nothing is shown and reqFailed is not called
                // either, so the view keeps whatever it showed before.
                if (getView() != null && urel != null) {
                    getView().showQrCodeUrl(urel.getQrCoderUrl(), urel.getAppQRCode());
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().reqFailed();
                }
            }
        });
    }
}
