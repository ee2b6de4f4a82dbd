/*
 * Turns each step of a driver's order flow into one outgoing request: going on or off duty,
 * resuming listening, GPS upload, heading to and reaching the passenger, starting, stopping and
 * confirming the charge, cancelling, grabbing, ignoring an order and asking for payment status.
 * Every method first picks a server path from OrderUrlManager, from the order type code or from
 * DeviceInfo.isTaxiDriver. It then sends the request one of two ways, chosen by Constant.IS_HTTP.
 * With the flag off, the body is serialized, wrapped with the path in a DataBase envelope and
 * published through MQTTService with the path as topic. With it on, the raw request object goes
 * through MQTTService to the full address that AccessLayerHostNew builds from the path. One shared
 * Gson instance does all the serializing.
 */
package com.pellatia.lanbedor.order.manager;

import com.google.gson.Gson;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.http.req.CancelOrder;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.bean.http.req.SureOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.MQTTService.PublishMessageCallback;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.bean.mqtt.OrderUpLoadGps;

import java.util.HashMap;
import java.util.Map;

public class MqttManager {
    private static MqttManager instance = null;
    private Gson gson;
    private MqttManager(){
        gson = new Gson();
    }
    /**
     * Created on first call; the second null check inside the lock stops two threads that both
     * passed the first check from each building an instance.
     */
    public static MqttManager getInstance() {
        if (instance == null) {
            synchronized (MqttManager.class) {
                if(instance == null){
                    instance = new MqttManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the driver's location when switching duty state. isWorking only changes which path
     * OrderUrlManager returns; the body is the same BaseLocation either way.
     */
    public void workState(BaseLocation baseLocation, boolean isWorking, PublishMessageCallback callback) {
        String json = gson.toJson(baseLocation);
        String url = OrderUrlManager.getInstance().getStartWorkUrl(isWorking);
        if(!Constant.IS_HTTP){
            // MQTT branch: the JSON body and the path travel together in the envelope, and the
            // same path is also the publish topic.
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            // HTTP branch: the unserialized object is handed over with a full address built from
            // the same relative path, so the json string above goes unused here.
            MQTTService.getInstance().publishMsg(baseLocation, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    /**
     * Same send pattern as workState, but the path depends only on whether this device belongs to
     * a taxi driver, not on any order.
     */
    public void continueListen(BaseLocation baseLocation, PublishMessageCallback callback){
        String json = gson.toJson(baseLocation);
        String url;
        if(DeviceInfo.isTaxiDriver()){
            url = "/carOrder/taxi/continueListen";
        }else{
            url = "/carOrder/exp/continueListen";
        }
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(baseLocation, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    //===============gps=====================
    public void uploadGps(OrderUpLoadGps gpsBeanReq, PublishMessageCallback callback) {
        // The path is chosen by driver kind, as in continueListen.
        String json = gson.toJson(gpsBeanReq);
        String url;
        if(DeviceInfo.isTaxiDriver()){
            url = "/mapService/taxi/uploadGps";
        }else{
            url = "/mapService/exp/uploadGps";
        }
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            // Unlike every other method in this class, the HTTP branch here calls
            // MQTTService.uploadGps rather than publishMsg.
            MQTTService.getInstance().uploadGps(gpsBeanReq, AccessLayerHostNew.getInstance().getUrl(url), callback);
        }

    }
    //===============making=====================
    public void goTopasserger(RobOrder robOrder, PublishMessageCallback callback) {
        String json = gson.toJson(robOrder);
        // The path for heading to the passenger comes from OrderUrlManager, keyed on the order
        // type carried by the request itself.
        String url = OrderUrlManager.getInstance().getOrderTipsUrl(robOrder.getOrderType());
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    //===============waiting=====================
    public void arrivePassenger(RobOrder robOrder, PublishMessageCallback callback){
        String json = gson.toJson(robOrder);
        String url = OrderUrlManager.getInstance().arrivePassengerAddress(robOrder.getOrderType());
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else {
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }

    }
    //===============starting=====================
    public void startGetMoney(RobOrder robOrder, PublishMessageCallback callback){
        String json = gson.toJson(robOrder);
        String url = null;
        // Maps order type to the start-charge path. For example, type 31 gives
        // /carOrder/specialCarreserve/startCharge, and taxi types 10, 11 and 12 all share
        // /carOrder/taxi/startCharge. A type outside the ten listed leaves url null, and that null
        // is what gets wrapped or passed to getUrl below.
        if(robOrder.getOrderType() ==20){ //--公务用车即时单
            url = "/carOrder/exp/startCharge";
        }else if(robOrder.getOrderType() ==21){//--公务用车预约单
            url = "/carOrder/expreserve/startCharge";
        }else if(robOrder.getOrderType() ==22){//--公务用车预约单即时执行单
            url = "/carOrder/expappoint/startCharge";
        }else if(robOrder.getOrderType() ==30){//--专车即时单
            url = "/carOrder/specialCar/startCharge";
        }else if(robOrder.getOrderType() ==31){//--专车预约单
            url = "/carOrder/specialCarreserve/startCharge";
        }else if(robOrder.getOrderType() ==32){//--专车预约单即时执行单
            url = "/carOrder/specialCarappoint/startCharge";
        } else if(robOrder.getOrderType() ==10){//--出租车即时单
            url = "/carOrder/taxi/startCharge";
        }else if(robOrder.getOrderType() ==12){//--出租车预约执行单
            url = "/carOrder/taxi/startCharge";
        }else if(robOrder.getOrderType() ==11){//--出租车预约单
            url = "/carOrder/taxi/startCharge";
        } else if(robOrder.getOrderType() ==70){//--包车
            url = "/carOrder/charteredbus/startCharge";
        }
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }
    //===============arrivedDestination=====================
    public void stopGetMoney(RobOrder robOrder, PublishMessageCallback callback){
        String json = gson.toJson(robOrder);
        String url = null;
        // Same ten-type table as startGetMoney, with stopCharge endings; an unlisted type again
        // leaves url null.
        if(robOrder.getOrderType() ==20){ //--公务用车即时单
            url = "/carOrder/exp/stopCharge";
        }else if(robOrder.getOrderType() ==21){//--公务用车预约单
            url = "/carOrder/expreserve/stopCharge";
        }else if(robOrder.getOrderType() ==22){//--公务用车预约单即时执行单
            url = "/carOrder/expappoint/stopCharge";
        }else if(robOrder.getOrderType() ==30){//--专车即时单
            url = "/carOrder/specialCar/stopCharge";
        }else if(robOrder.getOrderType() ==31){//--专车预约单
            url = "/carOrder/specialCarreserve/stopCharge";
        }else if(robOrder.getOrderType() ==32){//--专车预约单即时执行单
            url = "/carOrder/specialCarappoint/stopCharge";
        }else if(robOrder.getOrderType() ==10){//--出租车即时单
            url = "/carOrder/taxi/stopCharge";
        }else if(robOrder.getOrderType() ==12){//--出租车预约执行单
            url = "/carOrder/taxi/stopCharge";
        }else if(robOrder.getOrderType() ==11){//--出租车预约单
            url = "/carOrder/taxi/stopCharge";
        }else if(robOrder.getOrderType() ==70){//--包车
            url = "/carOrder/charteredbus/stopCharge";
        }
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    //===============stopGetMoney=====================
    public void sureMoney(SureOrder sureOrder, PublishMessageCallback callback){
        String json = gson.toJson(sureOrder);
        // Unlike the start and stop methods, the path comes from getOrderUrl, so an unknown type
        // yields an empty path rather than null.
        String url = getOrderUrl(sureOrder.getOrderType());
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(sureOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    /**
     * Public, so callers can reuse the confirm-charge table. The int argument is an order type
     * code: 70 returns /carOrder/charteredbus/confirmCharge, while 99 returns the empty string the
     * method starts with.
     */
    public String getOrderUrl(int sureOrder) {
        String url = "";
        if(sureOrder ==20){ //--公务用车即时单
            url = "/carOrder/exp/confirmCharge";
        }else if(sureOrder ==21){//--公务用车预约单
            url = "/carOrder/expreserve/confirmCharge";
        }else if(sureOrder ==22){//--公务用车预约单即时执行单
            url = "/carOrder/expappoint/confirmCharge";
        }else if(sureOrder ==30){//--专车即时单
            url = "/carOrder/specialCar/confirmCharge";
        }else if(sureOrder ==31){//--专车预约单
            url = "/carOrder/specialCarreserve/confirmCharge";
        }else if(sureOrder ==32){//--专车预约单即时执行单
            url = "/carOrder/specialCarappoint/confirmCharge";
        } else if(sureOrder ==10){//--出租车即时单
            url = "/carOrder/taxi/confirmCharge";
        }else if(sureOrder ==12){//--出租车预约执行单
            url = "/carOrder/taxi/confirmCharge";
        }else if(sureOrder ==11){//--出租车预约单
            url = "/carOrder/taxi/confirmCharge";
        } else if(sureOrder ==70){//--包车
            url = "/carOrder/charteredbus/confirmCharge";
        }
        return url;
    }

    //===============cancelOrderTrip=====================
    public void cancelDriverOrder(CancelOrder cancelOrder, PublishMessageCallback callback) {
        String json = gson.toJson(cancelOrder);
        String url = null;
        // Same type table ending in driverCancel; an unlisted type leaves url null.
        if(cancelOrder.getOrderType() ==20){ //--公务用车即时单
            url = "/carOrder/exp/driverCancel";
        }else if(cancelOrder.getOrderType() ==21){//--公务用车预约单
            url = "/carOrder/expreserve/driverCancel";
        }else if(cancelOrder.getOrderType() ==22){//--公务用车预约单即时执行单
            url = "/carOrder/expappoint/driverCancel";
        }else if(cancelOrder.getOrderType() ==30){//--专车即时单
            url = "/carOrder/specialCar/driverCancel";
        }else if(cancelOrder.getOrderType() ==31){//--专车预约单
            url = "/carOrder/specialCarreserve/driverCancel";
        }else if(cancelOrder.getOrderType() ==32){//--专车预约单即时执行单
            url = "/carOrder/specialCarappoint/driverCancel";
        }else if(cancelOrder.getOrderType() ==10){//--出租车即时单
            url = "/carOrder/taxi/driverCancel";
        }else if(cancelOrder.getOrderType() ==12){//--出租车预约执行单
            url = "/carOrder/taxi/driverCancel";
        }else if(cancelOrder.getOrderType() ==11){//--出租车预约单
            url = "/carOrder/taxi/driverCancel";
        }else if(cancelOrder.getOrderType() ==70){//--包车
            url = "/carOrder/charteredbus/driverCancel";
        }
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(gson.toJson(new DataBase(json, url)), url, callback);
        }else{
            MQTTService.getInstance().publishMsg(cancelOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }
    }

    //===============robOrder==============

    public void robOrder(OrderComingResp req, RobOrder robOrder, PublishMessageCallback callback) {
        // The path is chosen from the incoming order's type in req, while the body sent is
        // robOrder; req supplies nothing else.
        String url = robOrderUrl(req.getOrderType());
        // The envelope is built before the branch check, so it exists on both paths, but only the
        // MQTT branch publishes it.
        String data = gson.toJson(new DataBase(gson.toJson(robOrder), url));
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(data, url, callback);
        }else{
            MQTTService.getInstance().publishMsg(robOrder, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }

    }

    /**
     * For a taxi driver every type maps to /carOrder/taxi/rob, because both branches of the inner
     * test give the same path. For other drivers, immediate and immediate-execution types share a
     * path: 20 and 22 give /carOrder/exp/rob, and 30 and 32 give /carOrder/specialCar/rob.
     * Reserved types 21 and 31 have their own paths, and any other code, taxi types included,
     * returns the empty string.
     */
    public String robOrderUrl(int mParamsType){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            if(mParamsType ==11){//--出租车预约单
                url = "/carOrder/taxi/rob";
            }else{
                url = "/carOrder/taxi/rob";
            }
        }else {
            if(mParamsType ==20){ //--公务用车即时单
                url = "/carOrder/exp/rob";
            }else if(mParamsType ==22){//--公务用车预约单即时执行单
                url = "/carOrder/exp/rob";
            }else if(mParamsType ==21){//--公务用车预约单
                url = "/carOrder/expreserve/rob";
            }else if(mParamsType ==30){//--专车即时单
                url = "/carOrder/specialCar/rob";
            }else if(mParamsType ==32){//--专车预约单即时执行单
                url = "/carOrder/specialCar/rob";
            }else if(mParamsType ==31){//--专车预约单
                url = "/carOrder/specialCarreserve/rob";
            }else if(mParamsType ==70){//--包车
                url = "/carOrder/charteredbus/rob";
            }
        }
        return url;
    }


    //===============cancelOrder====================
    public void cancelOrder(OrderCancelId orderCancelId, PublishMessageCallback callback) {
        String url;
        // Declining an offered order: taxi drivers always use the taxi path. Other drivers use the
        // chartered-bus path for type 70 and /carOrder/exp/driverIgnore for every other type,
        // including 30 to 32.
        if(DeviceInfo.isTaxiDriver()){
            url = "/carOrder/taxi/driverIgnore";
        }else{
            if(orderCancelId.getOrderType()==70){
                url = "/carOrder/charteredbus/driverIgnore";
            }else{
                url = "/carOrder/exp/driverIgnore";
            }
        }
        String data = gson.toJson(new DataBase(gson.toJson(orderCancelId), url));
        if(!Constant.IS_HTTP){
            MQTTService.getInstance().publishMsg(data, url, callback);
        }else{
            MQTTService.getInstance().publishMsg(orderCancelId, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
        }

    }

    /**
     * Asks for payment status on a fixed path. The body is a one-entry map keyed orderId, so it
     * serializes as a single-field JSON object.
     */
    public void sendMqttToCarOrderExpappointPaymentStatus(String orderId, PublishMessageCallback callback) {
        String url = "/carOrder/expappoint/paymentStatus";
        Map<String, String> map = new HashMap<>();
        map.put("orderId",orderId);
        String data = gson.toJson(new DataBase(gson.toJson(map), url));

        if(!Constant.IS_HTTP){
           MQTTService.getInstance().publishMsg(data, url, callback);
       }else{
           // The map itself is sent on the HTTP branch, so both branches carry the same single
           // field.
           MQTTService.getInstance().publishMsg(map, AccessLayerHostNew.getInstance().getUrl(url), callback, true);
       }

    }
}
