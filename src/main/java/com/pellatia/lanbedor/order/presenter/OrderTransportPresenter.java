/*
 * Sends a driver's waiting-queue and bus-order requests through RetrofitHelper and forwards each
 * result to the attached OrderTransportView. Each public method builds or takes a request object
 * and resolves its path with AccessLayerHostNew. An anonymous listener then handles the
 * PicketEntity reply. The queue start and stop calls also report every outcome to
 * SensorsDataHelper, including an offline check made before any request is sent. Every view
 * callback sits behind a getView() null check, so a reply that arrives after the view is detached
 * only does its logging and reporting.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.bean.req.OrderTransportOnLineReq;
import com.pellatia.lanbedor.order.bean.req.OrderTransportQueuingReq;
import com.pellatia.lanbedor.order.bean.resp.OrderTransportLocationResp;
import com.pellatia.lanbedor.order.view.OrderTransportView;

public class OrderTransportPresenter extends BaseMvpPresenter<OrderTransportView> {

    /**
     * Asks the server to set the driver's online status. The view is updated with the status read
     * back from the reply, not the requested value, so the UI follows what the server accepted.
     */
    public void onlineDriver(Context context, int onlineStatus){
        OrderTransportOnLineReq onLineReq=new OrderTransportOnLineReq();
        onLineReq.setOnlineStatus(onlineStatus);
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/carSupplier/driver/wait/onlineDriver"), onLineReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The reply's data is parsed into the same bean type as the request so that its
                // status field can be read back.
                OrderTransportOnLineReq form=picketEntity.getDataBean(OrderTransportOnLineReq.class);
                //改变在线ui
                if(getView()!=null){
                    getView().workOnline(form.getOnlineStatus());
                }
                Log.i("TAG","==visitOrCancleLineupButton=======startQueuing==================="+form.getOnlineStatus());
            }

            // Failure only defers to the base listener. The view gets no callback and keeps its
            // previous online state.
            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
            }
        },true,true);

    }

    /**
     * Joins the waiting queue. On success the view is told queue state 1; endQueuing uses 2 for
     * the stopped state.
     */
    public void startQueuing(Context context, OrderTransportQueuingReq req){
        //判断网络是否有效
        if(!NetWorkUtils.isNetWorkEnable()){
            // The third argument is false in every start-queue report here and true in every
            // report made by endQueuing.
            SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,"司机排队失败,网络异常",false);
            return;
        }
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/carSupplier/driver/wait/startTeam"), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                Log.i("TAG","==visitOrCancleLineupButton=======startQueuing===================");
                SensorsDataHelper.getInstance().visitOrCancleLineupButton(true,"",false);
                if(getView()!=null){
                    getView().changeQueuingStatue(1);
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // The server's message is preferred. A null or empty errorMsg falls back to the
                // fixed queue-failure text.
                if(!TextUtils.isEmpty(errorMsg)) {
                    SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,errorMsg,false);
                } else {
                    SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,"司机排队失败",false);
                }
            }
        },true,true);

    }

    /**
     * Same steps as startQueuing, but against the stop endpoint. On success the view gets queue
     * state 2.
     */
    public void endQueuing(Context context, OrderTransportQueuingReq req){
        //判断网络是否有效
        if(!NetWorkUtils.isNetWorkEnable()){
            SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,"司机取消排队失败,网络异常",true);
            return;
        }
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/carSupplier/driver/wait/stopTeam"), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                Log.i("TAG","==visitOrCancleLineupButton=======endQueuing===================");
                SensorsDataHelper.getInstance().visitOrCancleLineupButton(true,"",true);
                if(getView()!=null){
                    getView().changeQueuingStatue(2);
                }
            }
            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                // Uses the same fallback rule as startQueuing, with the cancel-queue failure text.
                if(!TextUtils.isEmpty(errorMsg)) {
                    SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,errorMsg,true);
                } else {
                    SensorsDataHelper.getInstance().visitOrCancleLineupButton(false,"司机取消排队失败",true);
                }
            }
        },true,true);

    }
    /**
     * Polls the queue check endpoint with no offline check and no failure handler, so a failure
     * gives the view no callback.
     */
    public void refreshLocation(Context context, OrderTransportQueuingReq req){
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/carSupplier/driver/wait/checkTeam"), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // An empty data payload is skipped, so the view is only refreshed when the server
                // returned a body to parse.
                if(!TextUtils.isEmpty(picketEntity.getData())){
                    OrderTransportLocationResp orderTransportLocationResp=picketEntity.getDataBean(OrderTransportLocationResp.class);
                    if(getView()!=null){
                        getView().refreshLocationScu(orderTransportLocationResp);
                    }
                }
            }

        },true,false);

    }

    /**
     * Marks a bus order as complete. The view tells success from failure by the code argument: 1
     * with the parsed order on success, or the server error code with a null order on failure.
     */
    public void busCarComplete(Context context, BusCarTravelReq req){

        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/complete");
        RetrofitHelper.getInstance().get(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity data) {
                BusCarOrderDetailResp resp = data.getDataBean(BusCarOrderDetailResp.class);
                if (getView() != null){
                    getView().busCarOrderComplete(resp,1,data.getMsg());
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                if (getView() != null){
                    getView().busCarOrderComplete(null,errorCode,errorMsg);
                }
            }
        }, false);

    }

    /**
     * Loads bus order details. A null or empty orderid leaves the orderId property out of the JSON
     * body instead of sending an empty value.
     */
    public void getBuscarOrderDetails(Context context, String orderid){
        JsonObject jsonObject = new JsonObject();
        if (!TextUtils.isEmpty(orderid)){
            jsonObject.addProperty("orderId", orderid);
        }

        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/spBuscar/orderDetails");
        RetrofitHelper.getInstance().get(context, url, jsonObject, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity data) {
                BusCarOrderDetailResp resp = data.getDataBean(BusCarOrderDetailResp.class);
                if (getView() != null){
                    getView().busCarOrderDetailSuccess(resp,1);
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                if (getView() != null){
                    getView().busCarOrderDetailFailed(errorCode,errorMsg);
                }
            }
        }, true);

    }

    /**
     * Starts a bus trip. Unlike busCarComplete, success forwards the reply's own code and message,
     * so the view gets the same pair of arguments on both paths.
     */
    public void busCarStartTravel(Context context, BusCarTravelReq req){

        String url = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/startTravel");
        RetrofitHelper.getInstance().get(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity data) {
                if (getView() != null){
                    getView().busCarStartTravelComplete(data.getCode(),data.getMsg());
                }
            }

            @Override
            public void failed(int errorCode, String errorMsg) {
                super.failed(errorCode, errorMsg);
                if (getView() != null){
                    getView().busCarStartTravelComplete(errorCode,errorMsg);
                }
            }
        }, false);

    }

}
