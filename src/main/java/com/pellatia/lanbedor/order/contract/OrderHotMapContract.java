/*
 * Declares the model-view-presenter roles for the order heat-map screen. The presenter takes a
 * context and an OrderHotMapReq. The model sends a request with an order-type string, untyped
 * params and a response listener. The view receives the results as a list of OrderHotMapResp.
 */
package com.pellatia.lanbedor.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.order.bean.req.OrderHotMapReq;
import com.pellatia.lanbedor.order.bean.resp.OrderHotMapResp;

import java.util.List;

public interface OrderHotMapContract {

    abstract class AbsOrderHotMapPresenter extends BaseMvpPresenter<IOrderHotMapView> {
        public abstract void requestOrderHotMapData(Context context, OrderHotMapReq req);
    }

    interface IOrderHotMapView extends BaseMvpView {
        void callBackOrderHotMapDataResult(List<OrderHotMapResp> result);
    }

    interface IOrderHotMapModel {
        void requestOrderHotMapData(Context context, String orderType, Object params, OnResponeListener netCallback);
    }
}
