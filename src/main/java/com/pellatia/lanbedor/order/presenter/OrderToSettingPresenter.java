/*
 * Loads and saves the driver's order receiving settings. Each call resolves a fixed path through
 * AccessLayerHostNew, goes through OrderToSettingModel, and reports to OrderToSettingView while it
 * is attached. Loading hands the view the parsed setting along with the code and message from
 * either outcome. Saving signals its result through a single string argument.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.req.OrderTakeTypeReq;
import com.pellatia.lanbedor.order.bean.resp.OrderTakeTypeResp;
import com.pellatia.lanbedor.order.model.OrderToSettingModel;
import com.pellatia.lanbedor.order.view.OrderToSettingView;

public class OrderToSettingPresenter extends BaseMvpPresenter<OrderToSettingView> {

    private OrderToSettingModel model;

    public OrderToSettingPresenter() {
        model = new OrderToSettingModel();
    }

    public void getOrderReceiveSetting(Context context) {
        String url = "/driver/exp/personal/orderReceiveSetting";
        model.getOrderReceiveSetting(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity deResponse) {
                OrderTakeTypeResp orderTakeTypeResp = deResponse.getDataBean(OrderTakeTypeResp.class);
                if (getView() != null) {
                    // The code and message travel with the bean, so the view can tell a success
                    // from a failure, where the bean is null.
                    getView().showOrderReceiveSetting(orderTakeTypeResp, deResponse.getCode(), deResponse.getMsg());
                }
            }

            @Override
            public void failed(int code, String msg) {
                // The base failure handling runs before the view is told.
                super.failed(code, msg);
                if (getView() != null) {
                    getView().showOrderReceiveSetting(null, code, msg);
                }
            }
        });
    }

    public void saveOrderReceiveSetting(Context context, OrderTakeTypeReq orderTakeTypeReq) {
        String url = "/driver/exp/personal/saveOrderReceiveSetting";
        model.saveOrderReceiveSetting(context, AccessLayerHostNew.getInstance().getUrl(url), orderTakeTypeReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity deResponse) {
                if (getView() != null) {
                    // A null message means the save succeeded; on failure the server message is
                    // passed instead, so a non-null string always carries the failure text.
                    getView().saveOrderReceiveSetting(null);
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (getView() != null) {
                    getView().saveOrderReceiveSetting(msg);
                }
            }
        });
    }


}
