/*
 * Sends a driver's order actions to the server: robOrder grabs an order using the device's current
 * location, and cancelOrder reports that the driver ignores a pushed order. Both choose an
 * endpoint path by whether the driver is a taxi driver. For grabbing, the order type also decides
 * the path. Both then send through the MQTTService singleton. When Constant.IS_HTTP is false, the
 * payload goes as a DataBase JSON string carrying the path; otherwise the raw object is sent to
 * the full URL that AccessLayerHostNew builds from the path. One shared Gson instance does all
 * JSON conversion.
 */
package com.pellatia.lanbedor.mapcommon.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;

public class OrderHandlerPresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {
    private Gson gson=new Gson();
    /**
     * 抢单
     * @param runningOrder
     */
    public void robOrder(TravelOrder runningOrder) {
        BaseLocation.Location location = DeviceInfo.getCurrentLocation();
        String url = "";
        // Returns without sending anything when the order has no start point or there is no
        // location; a latitude or longitude of exactly 0 also counts as no location.
        if (runningOrder.getStartPoint()==null
                ||location == null || location.getLat() == 0 || location.getLon() == 0) {
            return;
        }
        RobOrder robOrder = new RobOrder();
        robOrder.setOrderId(runningOrder.getOrderId());
        Point positionBean = new Point();
        positionBean.setLat(location.getLat());
        positionBean.setLon(location.getLon());
        positionBean.setAreaCode(location.getAreaCode());
        positionBean.setElevation(location.getElevation());
        // Appending "" turns a null address into the text "null" instead of passing null on.
        positionBean.setAddress(location.getAddress()+"");
        robOrder.setPosition(positionBean);
        // Taxi drivers get the taxi endpoint whatever the order type. Other drivers are routed by
        // type: for example, 20 and 22 share /carOrder/exp/rob, 21 goes to
        // /carOrder/expreserve/rob, and 70 goes to the chartered-bus path.
        if (DeviceInfo.isTaxiDriver()) {//出租车
            if (runningOrder.getOrderType() == 11) {
                url = "/carOrder/taxi/rob";
            } else {
                url = "/carOrder/taxi/rob";
            }
        } else {
            if (runningOrder.getOrderType() == 20) {
                url = "/carOrder/exp/rob";
            } else if (runningOrder.getOrderType()==22){
                url = "/carOrder/exp/rob";
            }else if (runningOrder.getOrderType() == 21) {//预约单
                url = "/carOrder/expreserve/rob";
            } else if (runningOrder.getOrderType() == 30) {//专车
                url = "/carOrder/specialCar/rob";
            } else if (runningOrder.getOrderType() == 32) {//专车
                url = "/carOrder/specialCar/rob";
            } else if (runningOrder.getOrderType() == 31) {//专车预约
                url = "/carOrder/specialCarreserve/rob";
            }else if (runningOrder.getOrderType()==70){//包车订单
                url="/carOrder/charteredbus/rob";
            }
        }

        // The order is encoded twice: robOrder is first turned into a JSON string and passed to
        // DataBase together with the path, and that envelope is then serialized again into the
        // string that is published.
        String data=gson.toJson(new DataBase(gson.toJson(robOrder),url));

        MQTTService.PublishMessageCallback publishMessageCallback = new MQTTService.PublishMessageCallback() {
            @Override
            public void onSuccess(String method) {

            }

            @Override
            public void onFailed(String message, String method) {

            }

            @Override
            public void onFailed(PicketEntity picketEntity) {

            }
        };
        // The MQTT form sends the enveloped string with the bare path as its method; the HTTP form
        // passes the RobOrder object itself and the full URL, with a trailing true flag.
        if (!Constant.IS_HTTP) {
            MQTTService.getInstance().publishMsg(data, url, publishMessageCallback);
        } else {
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), publishMessageCallback, true);
        }
    }

    /**
     * 司机取消响应推送
     * @param orderCancelId
     */
    public void cancelOrder(JsonObject orderCancelId) {
        // Unlike robOrder, this method makes no location check; the endpoint depends only on
        // whether the driver is a taxi driver, and every other driver uses the express path.
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url="/carOrder/taxi/driverIgnore";
        } else {
            url="/carOrder/exp/driverIgnore";
        }
        // The incoming JsonObject is serialized and wrapped in a DataBase envelope with the path,
        // the same way the grab request is.
        String data=gson.toJson(new DataBase(gson.toJson(orderCancelId),url));

        MQTTService.PublishMessageCallback publishMessageCallback = new MQTTService.PublishMessageCallback() {
            @Override
            public void onSuccess(String method) {

            }

            @Override
            public void onFailed(String message, String method) {

            }

            @Override
            public void onFailed(PicketEntity picketEntity) {

            }
        };

        // Uses the same transport switch as robOrder: the enveloped string goes over MQTT, or
        // otherwise the JsonObject itself goes to the full URL.
        if (!Constant.IS_HTTP) {
            MQTTService.getInstance().publishMsg(data, url, publishMessageCallback);
        } else {
            MQTTService.getInstance().publishMsg(orderCancelId, AccessLayerHostNew.getInstance().getUrl(url), publishMessageCallback, true);
        }
    }

}
