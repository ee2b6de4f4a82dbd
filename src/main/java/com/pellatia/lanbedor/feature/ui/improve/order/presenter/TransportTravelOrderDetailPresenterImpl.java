/*
 * Fetches the serial-income detail of a transport order from a fixed endpoint and hands the
 * decoded TransportDetailResp to the view. A response whose data cannot be decoded goes to the
 * same reqFailed callback as a network failure. Every callback first checks that a view is
 * attached, so a result that arrives after the view detaches is dropped.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TransportDetailResp;
import com.pellatia.lanbedor.feature.ui.improve.order.contract.TransportTravelOrderImproveDetailContract;

public class TransportTravelOrderDetailPresenterImpl extends TransportTravelOrderImproveDetailContract.TravelOrderImproveDetailPresenter {

    @Override
    public void getSerialIncomeOrderDetail(Context mContext, TravelOrderDetailReq req) {
        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/serialIncomeOrderDetail");
        RetrofitHelper.getInstance().get(mContext, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // getDataBean turns the entity's data into the given class; a null result here
                // becomes reqFailed below.
                TransportDetailResp supplementDetailResp = picketEntity.getDataBean(TransportDetailResp.class);
                if (getView() != null) {
                    if (supplementDetailResp != null){
                        getView().showSerialIncomeOrderDetail(supplementDetailResp);
                    }else{
                        getView().reqFailed();
                    }
                }
            }

            @Override
            public void failed(String err) {
                // The base listener's failure handling runs before the view is told.
                super.failed(err);
                if (getView() != null) {
                    getView().reqFailed();
                }
            }
        },false);
    }

}
