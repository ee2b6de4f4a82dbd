/*
 * Fetches order heat-map data over HTTP and hands the view a list of OrderHotMapResp entries. The
 * presenter builds one OrderHotMapModelImpl at construction. For each request it resolves the URL
 * through OrderUrlManager and the data host of AccessLayerHostNew, then passes the request and a
 * listener to the model. Both the success and failure paths deliver a list to the view, so the
 * view gets the same callback shape whatever the outcome.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.req.OrderHotMapReq;
import com.pellatia.lanbedor.order.bean.resp.OrderHotMapResp;
import com.pellatia.lanbedor.order.contract.OrderHotMapContract;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderHotMapModelImpl;

import java.util.ArrayList;
import java.util.List;

public class OrderHotMapPresenterImpl extends OrderHotMapContract.AbsOrderHotMapPresenter {

    private OrderHotMapModelImpl model;

    public OrderHotMapPresenterImpl() {
        model = new OrderHotMapModelImpl();
    }

    @Override
    public void requestOrderHotMapData(Context context,  OrderHotMapReq req) {
        String url = OrderUrlManager.getInstance().getOrderHotMapDataUrl();
        if (model != null) {
            model.requestOrderHotMapData(context, AccessLayerHostNew.getInstance().getDataHost(url), req, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity deResponse) {
                    // Starts empty, so a null list, an empty list or a parse exception all reach
                    // the view as an empty list rather than null.
                    List<OrderHotMapResp> hotMapRespList = new ArrayList<>();
                    try {
                        List<OrderHotMapResp> list = deResponse.getDataListBean(OrderHotMapResp.class);
                        if(list != null && list.size() > 0) {
                            hotMapRespList.addAll(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (getView() != null) {
                        getView().callBackOrderHotMapDataResult(hotMapRespList);
                    }

                }

                @Override
                public void failed(String msg) {
                    super.failed(msg);
                    if (getView() != null) {
                        // A failed request is reported with an empty list, the same way as an
                        // empty response.
                        getView().callBackOrderHotMapDataResult(new ArrayList<>());
                    }
                }

            });
        }


    }
}
