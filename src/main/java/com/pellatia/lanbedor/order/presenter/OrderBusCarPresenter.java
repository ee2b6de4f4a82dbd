/*
 * Sends the bus-car order requests (publishing a line, listing and detailing orders, the driver's
 * accept and refuse actions, the trip steps, the order QR code, the running order) and hands each
 * reply to the current view. Every method builds a URL through AccessLayerHostNew, sends it with
 * RetrofitHelper.get, and answers in an OnResponeListener callback. The callbacks share the single
 * baseMvpView field and test it with instanceof against the OrderView sub-interfaces, so the same
 * presenter can serve several screens. setOrderView must be called before any request, or every
 * result is dropped without notice. The new order list is mapped to the older list bean by
 * orderListTransform, and checkOrderListTime reads that list to post an OrderScrollEvent.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.PublishLineReq;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailReq;
import com.pellatia.lanbedor.order.bean.http.OrderTravelFragmentResp;
import com.pellatia.lanbedor.order.bean.http.OrderTravelReq;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.bean.resp.BusCarOrderListResp;
import com.pellatia.lanbedor.order.bean.resp.QRResp;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.view.OrderView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OrderBusCarPresenter extends BaseMvpPresenter<BaseMvpView> {

    /**
     * The one view all callbacks report to; it stays null until setOrderView is called, and each
     * callback re-checks it for null and for its type when the reply arrives.
     */
    private BaseMvpView baseMvpView;

    public void setOrderView(BaseMvpView baseMvpView){
        this.baseMvpView=baseMvpView;
    }

    //定制班车发布线路查询
    public void getPublishOrderList(Long requestType){
        // The request body passed below is null, so the server gets no filter.
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/getPublishOrderList");
        RetrofitHelper.getInstance().get(null, reqUrl, null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Parsed before the view check, so the reply is decoded even when no pool view is
                // attached.
                BusCarOrderListResp busCarOrderListResp = picketEntity.getDataBean(BusCarOrderListResp.class);
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarPoolView){
                    ((OrderView.BusCarPoolView)baseMvpView).busCarOrderList(busCarOrderListResp.getPublishOrderList());
                }
            }
        }, true);
    }
    //定制班车发布线路查询(新)
    public void getOrderList(){
        String url = OrderUrlManager.getInstance().getOrderListUrl();
        OrderTravelReq orderTravelReq = new OrderTravelReq();
        // The query type is set to the fixed value 2; other query types come from callers not
        // shown here.
        orderTravelReq.setQueryType(2);
        RetrofitHelper.getInstance().get(null, AccessLayerHostNew.getInstance().getUrl(url), orderTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                List<OrderTravelFragmentResp> orderTravelFragmentResp = picketEntity.getDataListBean(OrderTravelFragmentResp.class);
                // Converted to the older list bean so the pool view receives the same type as from
                // getPublishOrderList.
                List<BusCarOrderListResp.PublishOrderListBean> busCarOrderListResp = orderListTransform(orderTravelFragmentResp);
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarPoolView) {
                    ((OrderView.BusCarPoolView) baseMvpView).busCarOrderList(busCarOrderListResp);
                }
            }
        }, false);
    }

    //定制班车发布线路
    public void publishLine(Context context,PublishLineReq publishLineReq) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/driverPublishOrder");
        RetrofitHelper.getInstance().get(context, reqUrl, publishLineReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Success and failure both report through publishLineSuccess; a non-null entity
                // marks success.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.PublishLineView){
                    ((OrderView.PublishLineView)baseMvpView).publishLineSuccess(picketEntity,picketEntity.getCode(),picketEntity.getMsg());
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.PublishLineView){
                    ((OrderView.PublishLineView)baseMvpView).publishLineSuccess(null,code,msg);
                }
            }
        }, false);
    }
    /**
     * 订单详情
     */
    public void busCarOrderDetail(Context context, String orderId) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/getPublishOrderDetail");
        JsonObject js =new JsonObject();
        // The server reads the id under the key "orderId" for this endpoint; the cancel and accept
        // calls use other keys.
        js.addProperty("orderId",orderId);
        RetrofitHelper.getInstance().get(context, reqUrl, js, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                BusCarOrderDetailResp busCarOrderDetailResp = picketEntity.getDataBean(BusCarOrderDetailResp.class);
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarOrderDetailSuccess(busCarOrderDetailResp,1);
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarOrderDetailSuccess(null,code);
                }
            }
        }, true);
    }
    /**
     * 撤销线路
     */
    public void busCarCancelLine(Context context,String orderId) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/driverCancel");
        JsonObject js =new JsonObject();
        // The cancel endpoint expects the id under "driverOrderId", not "orderId".
        js.addProperty("driverOrderId",orderId);
        RetrofitHelper.getInstance().get(context, reqUrl, js, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarCancelLineComplete();

                }
            }

            @Override
            public void failed(int code, String msg) {
                // A failed cancel only reaches the base listener; the view gets no callback and
                // must not wait for one.
                super.failed(code, msg);

            }
        }, true);
    }

    /**
     * 司机拒单
     */
    public void busCarDriverRefuse(Context context,String url,String driverOrderId,String passengerOrderId) {
        // The path comes from the caller, so this refuse flow can target different endpoints with
        // the same two ids.
        String reqUrl = AccessLayerHostNew.getInstance().getUrl(url);
        JsonObject js =new JsonObject();
        js.addProperty("driverOrderId",driverOrderId);
        js.addProperty("passengerOrderId",passengerOrderId);
        RetrofitHelper.getInstance().get(context, reqUrl, js, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The detail view is checked first, so a view implementing both interfaces gets
                // only driverOperationComplete. A failed refuse reaches no view.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderDetailView){
                    ((OrderView.BusCarOrderDetailView)baseMvpView).driverOperationComplete();
                }else {
                    if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                        ((OrderView.BusCarOrderView)baseMvpView).driverRefuseComplete();
                    }
                }
            }
        }, true);
    }
    /**
     * 司机接单
     */
    public void busCarDriverAccept(Context context,String driverOrderId,String passengerOrderId) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/driverAccept");
        JsonObject js =new JsonObject();
        js.addProperty("driverOrderId",driverOrderId);
        js.addProperty("passengerOrderId",passengerOrderId);
        RetrofitHelper.getInstance().get(context, reqUrl, js, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The detail view gets both overloads, the plain one first and then the one with
                // code and message.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderDetailView){
                    ((OrderView.BusCarOrderDetailView)baseMvpView).driverOperationComplete();
                    ((OrderView.BusCarOrderDetailView)baseMvpView).driverOperationComplete(picketEntity.getCode(),picketEntity.getMsg());
                }else {
                    if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderView) {
                        ((OrderView.BusCarOrderView) baseMvpView).driverAcceptComplete(picketEntity.getCode());
                        ((OrderView.BusCarOrderView) baseMvpView).driverAcceptComplete(picketEntity.getCode(),picketEntity.getMsg());
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                // Only the order view hears about a failed accept; a detail view gets no failure
                // callback.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).driverAcceptComplete(code);
                    ((OrderView.BusCarOrderView)baseMvpView).driverAcceptComplete(code,msg);
                }
            }
        }, true);
    }
    /**
     * 司机开始行程
     */
    public void busCarStartTravel(Context context, BusCarTravelReq busCarTravelReq) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/startTravel");
        RetrofitHelper.getInstance().get(context, reqUrl, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarStartTravelComplete(picketEntity.getCode(),picketEntity.getMsg());
                }
            }

            // This overload only delegates to the base listener; the view is told of failures
            // through the (code, msg) overload below.
            @Override
            public void failed(PicketEntity picketEntity) {
                super.failed(picketEntity);

            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                // Success and failure share busCarStartTravelComplete, so the view tells them
                // apart by the code.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarStartTravelComplete(code,msg);
                }

            }
        }, false);
    }
    /**
     * 乘客上车
     */
    public void busCarPassengerInCar(Context context, BusCarTravelReq busCarTravelReq) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/getPassengerInCar");
        RetrofitHelper.getInstance().get(context, reqUrl, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The null check on the entity sits in the first branch. If the view is an order
                // view but the entity is null, control falls to the else branch, which then
                // matches only a detail view.
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderView && picketEntity!=null) {
                    ((OrderView.BusCarOrderView) baseMvpView).busCarPassengerInCarComplete(picketEntity.getCode());
                } else {
                    if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderDetailView) {
                        ((OrderView.BusCarOrderDetailView) baseMvpView).driverOperationComplete();
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                // Failure reports the error code through the same callback the success path uses.
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarPassengerInCarComplete(code);
                }
            }
        }, true);
    }
     /**
     *  到达终点
     */
    public void busCarArriveDestination(Context context, BusCarTravelReq busCarTravelReq) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/arriveDestination");
        RetrofitHelper.getInstance().get(context, reqUrl, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The same fallback applies here: a null entity skips the order view and only a
                // detail view can still be notified.
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderView && picketEntity!=null) {
                    ((OrderView.BusCarOrderView) baseMvpView).busCarArriveDestinationComplete(picketEntity.getCode());
                } else {
                    if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderDetailView) {
                        ((OrderView.BusCarOrderDetailView) baseMvpView).driverOperationComplete();

                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderView) {
                    ((OrderView.BusCarOrderView) baseMvpView).busCarArriveDestinationComplete(code);
                }
            }
        }, true);
    }
    /**
     *  结单
     */
    public void busCarComplete(Context context, BusCarTravelReq busCarTravelReq) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/complete");
        RetrofitHelper.getInstance().get(context, reqUrl, busCarTravelReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    // The detail is parsed inside the view check, so nothing is decoded when no
                    // order view is attached.
                    BusCarOrderDetailResp busCarOrderDetailResp = picketEntity.getDataBean(BusCarOrderDetailResp.class);
                    ((OrderView.BusCarOrderView)baseMvpView).busCarOrderComplete(busCarOrderDetailResp,1,picketEntity.getMsg());
                }
            }
            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderView){
                    ((OrderView.BusCarOrderView)baseMvpView).busCarOrderComplete(null,code,msg);
                }
            }
        }, false);
    }

    /**
     * 根据订单Id获取订单二维码
     */
    public void getOrderQrCode(Context context, String orderId) {
        String reqUrl = AccessLayerHostNew.getInstance().getUrl("/carOrder/buscar/getOrderQrCode");
        JsonObject js =new JsonObject();
        js.addProperty("orderId",orderId);
        RetrofitHelper.getInstance().get(context, reqUrl, js, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Decoded before the view check; an order view takes precedence over a pool view
                // if one object implements both.
                QRResp qrResp = picketEntity.getDataBean(QRResp.class);
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarOrderView) {
                    ((OrderView.BusCarOrderView) baseMvpView).busCarQRCodeComplete(qrResp);
                } else if(null != baseMvpView && baseMvpView instanceof OrderView.BusCarPoolView){
                    ((OrderView.BusCarPoolView) baseMvpView).busCarQRCodeComplete(qrResp);
                }
            }
        }, true);
    }

    /**
     * 订单详情
     */
    public void getOrderDetailMsg(Context context, OrderTravelDetailReq orderTravelDetailReq) {
        String url = OrderUrlManager.getInstance().getOrderDetailUrl();
        // This call uses the get overload without the trailing flag that the other requests pass.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), orderTravelDetailReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (null!=baseMvpView&&baseMvpView instanceof OrderView.BusCarOrderMsgView) {
                    // The same reply is decoded as a different type depending on the view:
                    // BusCarOrderDetailResp for the message view, TravelOrder for the pool view.
                    BusCarOrderDetailResp busCarOrderDetailResp = picketEntity.getDataBean(BusCarOrderDetailResp.class);
                    ((OrderView.BusCarOrderMsgView) baseMvpView).busCarOrderDetailSuccess(busCarOrderDetailResp,1);
                }else if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarPoolView){
                    TravelOrder travelOrder = picketEntity.getDataBean(TravelOrder.class);
                    ((OrderView.BusCarPoolView) baseMvpView).orderDetails(travelOrder, 1);
                }
            }
        });
    }

    /**
     * Fetches the running order and hands it, decoded as TravelOrder, to the pool view with the
     * constant 1.
     */
    public void getRunningOrder(Context context) {
        String url = OrderUrlManager.getInstance().getRunningOrderUrl();
        // No request body is sent, so the server decides which order is running.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                TravelOrder orderTravelFragmentResp = picketEntity.getDataBean(TravelOrder.class);
                if (null != baseMvpView && baseMvpView instanceof OrderView.BusCarPoolView) {
                    ((OrderView.BusCarPoolView) baseMvpView).runningOrder(orderTravelFragmentResp, 1);
                }
            }
        });
    }

    /**
     * Copies each new-style order into a PublishOrderListBean, one to one and in the same order.
     */
    public List<BusCarOrderListResp.PublishOrderListBean> orderListTransform(List<OrderTravelFragmentResp> orderTravelFragmentResp) {
        List<BusCarOrderListResp.PublishOrderListBean> busCarOrderListResps = new ArrayList<>();
        // A null or empty input both yield a new empty list, so callers never receive null.
        if (orderTravelFragmentResp == null) {
            return busCarOrderListResps;
        } else if (orderTravelFragmentResp.size() == 0) {
            return busCarOrderListResps;
        }
        for (OrderTravelFragmentResp orderResp : orderTravelFragmentResp) {
            BusCarOrderListResp.PublishOrderListBean busCarOrderListResp = new BusCarOrderListResp.PublishOrderListBean();
            busCarOrderListResp.setOrderId(orderResp.getOrderId());
            // The source start time goes into the estimated-start field that checkOrderListTime
            // parses later.
            busCarOrderListResp.setEtdStartTime(orderResp.getStartTime());
            busCarOrderListResp.setOrderStatusRemark(orderResp.getOrderStatusRemark());
            busCarOrderListResp.setStartAddr(orderResp.getStartAddr());
            busCarOrderListResp.setEndAddr(orderResp.getEndAddr());
            busCarOrderListResp.setDriverAccountCategory(orderResp.getDriverAccountCategory());
            busCarOrderListResp.setOrderType(orderResp.getOrderType());
            busCarOrderListResp.setStatus(orderResp.getStatus());
            // The cast to int drops any fractional part if the price is a floating type, so 12.9
            // would become 12.
            busCarOrderListResp.setOrderMoney((int)orderResp.getOrderPrice());
            busCarOrderListResp.setSeatNum(orderResp.getSeatNum());
            busCarOrderListResp.setRemaindSeatNum(orderResp.getRemaindSeatNum());
            busCarOrderListResp.setWaitConfirmOrderCount(orderResp.getWaitConfirmOrderCount());
            busCarOrderListResp.setShowScanCode(orderResp.getShowScanCode());
            busCarOrderListResp.setCarSupplier(orderResp.isCarSupplier());
            busCarOrderListResp.setCarShare(orderResp.getCarShare());
            busCarOrderListResp.setSpName(orderResp.getSpName());
            busCarOrderListResp.setOrderTypeDesc(orderResp.getOrderTypeDesc());
            busCarOrderListResp.setTaoCanTitle(orderResp.getTaoCanTitle());
            busCarOrderListResp.setEstimateType(orderResp.getEstimateType());
            busCarOrderListResps.add(busCarOrderListResp);
        }
        return busCarOrderListResps;
    }

    /**
     * Decides whether the order list should scroll to the travel section and always posts the
     * OrderScrollEvent, even for an empty list; the list itself must not be null, because isEmpty
     * is called outside the try.
     */
    public void checkOrderListTime(List<BusCarOrderListResp.PublishOrderListBean> busCarOrderListResp) {
        // The flag on this event is only ever set to true here, so one matching order is enough to
        // turn scrolling on for the whole list.
        OrderScrollEvent orderScrollEvent = new OrderScrollEvent(8);

        if (!busCarOrderListResp.isEmpty()) {
            try {
                // Start times must match this exact pattern; any other text makes parse throw.
                SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

                for (BusCarOrderListResp.PublishOrderListBean listBean : busCarOrderListResp) {
                    // Statuses not listed in the cases below leave the event unchanged.
                    switch (OrderStateEnum.valueOf(listBean.getStatus())) {
                        case DRIVER_ACCEPT_ORDER:
                            // Accepted orders of types 20, 30 or 10 count as travel orders at
                            // once, with no time check.
                            if (listBean.getOrderType() == 20
                                    || listBean.getOrderType() == 30
                                    || listBean.getOrderType() == 10) {
                                orderScrollEvent.setScrollToTravelList(true);
                            } else if (listBean.getOrderType() == 21
                                    || listBean.getOrderType() == 31
                                    || listBean.getOrderType() == 11) {// 行前30分钟内算行程订单
                                // An empty start time is skipped rather than parsed. The test is
                                // two-sided: 30 × 60 × 1000 = 1,800,000 ms, so a start 20 minutes
                                // ahead or 20 minutes past qualifies, while one 45 minutes ahead
                                // does not.
                                if (!StringUtils.isEmpty(listBean.getEtdStartTime())
                                        && Math.abs(System.currentTimeMillis() - simpleDateFormatFrom.parse(listBean.getEtdStartTime()).getTime()) < 30 * 60 * 1000) {
                                    orderScrollEvent.setScrollToTravelList(true);
                                }
                            }
                            break;
                        // These three statuses always set the flag, whatever the order type.
                        case DRIVER_ARRIVE_PASSENGER:
                        case START_TRAVEL:
                        case END_TRAVEL:
                            orderScrollEvent.setScrollToTravelList(true);
                            break;
                    }
                }
            } catch (Exception e) {
                // An exception thrown inside the loop, such as a bad date, ends the loop early.
                // Orders after the bad one are never checked, but any flag already set is kept.
                LogUtil.e(e.getLocalizedMessage());
            }
        }

        // The event is posted whether the loop finished, broke off with an error, or was skipped
        // for an empty list.
        EventBus.getDefault().post(orderScrollEvent);
    }




}
