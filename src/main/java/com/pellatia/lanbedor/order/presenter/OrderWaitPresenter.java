/*
 * Sends three bus-car trip actions (driver accept, passenger boarding and arrival at the
 * destination) through RetrofitHelper and reports each outcome to the wait view. Every method
 * resolves its endpoint path through AccessLayerHostNew. It then calls the matching view method
 * with a single int code, whether the request succeeded or failed. Callbacks are skipped when no
 * view is attached.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.view.OrderWaitReceiveView;

public class OrderWaitPresenter extends BaseMvpPresenter<OrderWaitReceiveView> {

    /**
     * 司机接单
     * URL:/carOrder/buscar/driverAccept
     */
    public void busCarDriverAccept(Context context,String driverOrderId,String passengerOrderId ) {
        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/driverAccept");
        // The two ids travel as a Gson JsonObject. Passing null for either still adds the key,
        // with a JSON null value.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("driverOrderId",driverOrderId);
        jsonObject.addProperty("passengerOrderId",passengerOrderId);
        RetrofitHelper.getInstance().get(context, url, jsonObject, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null) {
                    // The view receives the entity's own code rather than a fixed success flag, so
                    // it has to interpret the value itself.
                    getView().driverAcceptComplete(picketEntity.getCode());
                }
            }

            @Override
            public void failed(int code, String s) {
                super.failed(code, s);
                if (getView() != null) {
                    // The failure code arrives through the same callback as a success code, so
                    // only the value tells a failed request apart from a server result.
                    getView().driverAcceptComplete(code);
                }
            }
        }, true);

    }
    /**
     * 乘客上车
     * URL:/carOrder/buscar/getPassengerInCar
     */
    public void busCarPassengerInCar(Context context, BusCarTravelReq busCarTravelReq) {
        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/getPassengerInCar");
        // The request object is sent as given, and none of its fields are checked here.
        RetrofitHelper.getInstance().get(context, url, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null) {
                    getView().busCarPassengerInCarComplete(picketEntity.getCode());
                }
            }

            @Override
            public void failed(int code, String s) {
                super.failed(code, s);
                if (getView() != null) {
                    getView().busCarPassengerInCarComplete(code);
                }
            }
        }, true);

    }
    /**
     * 抵达目的地
     * URL:/carOrder/buscar/arriveDestination
     */
    public void busCarArriveDestination(Context context, BusCarTravelReq busCarTravelReq) {
        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/arriveDestination");

        RetrofitHelper.getInstance().get(context, url, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {

                if (getView() != null) {
                    // As with boarding, success passes the entity's code and failure passes the
                    // listener's code into the same completion callback.
                    getView().busCarArriveDestinationComplete(picketEntity.getCode());
                }
            }

            @Override
            public void failed(int code, String s) {
                super.failed(code, s);
                if (getView() != null) {
                    getView().busCarArriveDestinationComplete(code);
                }
            }
        }, true);
    }

}
