/*
 * Loads the driver's order list, running order and order details through OrderTravelFragmentModel
 * and passes each result to OrderTravelFragmentView. The order list is sorted by time before
 * display. After a successful list load, checkOrderListTime scans the list and posts an
 * OrderScrollEvent on the EventBus; its flag tells subscribers whether to scroll to the travel
 * list. Detail replies are converted into the shared TravelOrder bean before they reach the view.
 * Each callback skips the view when getView() returns null.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailReq;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailResp;
import com.pellatia.lanbedor.order.bean.http.OrderTravelFragmentResp;
import com.pellatia.lanbedor.order.bean.http.OrderTravelReq;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderTravelFragmentModel;
import com.pellatia.lanbedor.order.view.OrderTravelFragmentView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class OrderTravelFragmentPresenter extends BaseMvpPresenter<OrderTravelFragmentView> {


    private static final String TAG = "OrderTravelFragmentPresenter";

    /**
     * One model instance makes the HTTP calls for all three loaders.
     */
    private OrderTravelFragmentModel model= new OrderTravelFragmentModel();

    /**
     * 获取订单列表
     *
     * @param req
     */
    public void getOrderList(OrderTravelReq req, final boolean ismore) {
        // ismore chooses whether the result is shown as an added page or replaces the list. The
        // same flag picks the matching failure callback.
        String url = OrderUrlManager.getInstance().getOrderListUrl();

        model.getOrderList(AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                List<OrderTravelFragmentResp> orderTravelFragmentRespList=picketEntity.getDataListBean(OrderTravelFragmentResp.class);
                // A null list becomes an empty one, so sorting, the view and checkOrderListTime
                // never get null.
                if(orderTravelFragmentRespList==null){
                    orderTravelFragmentRespList= new ArrayList<>();
                }


                // Sorts ascending by start time, using creation time when start time is empty. For
                // example, t1 = 1000 ms and t2 = 2000 ms gives -1, so the left order comes first.
                // Collections.sort is stable, so orders with equal times keep the server's order.
                Collections.sort(orderTravelFragmentRespList, new Comparator<OrderTravelFragmentResp>() {
                    @Override
                    public int compare(OrderTravelFragmentResp left, OrderTravelFragmentResp right) {
                        int result = 0;
                        // Any parse failure leaves result at 0, so the two orders are treated as
                        // equal in time.
                        try {
                            //按开始时间（为空时取创建时间）升序排列
                            String startTime = left.getStartTime();
                            if (StringUtils.isEmpty(startTime)) {
                                startTime = left.getCreateTime();
                            }
                            String createTime2 = right.getStartTime();
                            if (StringUtils.isEmpty(createTime2)) {
                                createTime2 = right.getCreateTime();
                            }
                            long t1 = TimeUtils.dateToMs(startTime);
                            long t2 = TimeUtils.dateToMs(createTime2);

                            if (t1 < t2) {
                                result = -1;
                            } else if (t1 > t2) {
                                result = 1;
                            }
                        }catch (Exception e){

                        }
                        return result;
                    }
                });
                // The view receives the sorted list before the scroll check runs.
                if(getView()!=null){
                    if(ismore){
                        getView().showMoreOrderList(orderTravelFragmentRespList);
                    }else {
                        getView().showOrderList(orderTravelFragmentRespList);
                    }
                }
                // Runs only on success, so a failed load posts no scroll event.
                checkOrderListTime(orderTravelFragmentRespList);
            }

            @Override
            public void failed(String errorMsg) {
                super.failed(errorMsg);
                if(getView()!=null) {
                    if (ismore) {
                        getView().loadFailMoreOrderList();
                    } else {
                        getView().loadFailOrderList();
                    }
                }
            }
        });
    }

    /**
     * 检查订单列表中正在接驾中的订单
     * @param list
     */
    public void checkOrderListTime(List<OrderTravelFragmentResp> list){
        // This method only ever sets the event's scroll flag to true, never back to false. The
        // event is posted even for an empty list.
        OrderScrollEvent orderScrollEvent = new OrderScrollEvent(8);
        if(!list.isEmpty()){
            try {
                // Start times must match this pattern; otherwise parsing throws ParseException.
                SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                for (OrderTravelFragmentResp resp : list) {
                    // valueOf throws for a status with no matching constant. That exception, like
                    // a parse failure, ends the whole scan at the catch below. The event is still
                    // posted, with whatever flag had been set so far.
                    switch (OrderStateEnum.valueOf(resp.getStatus())){
                        case DRIVER_ACCEPT_ORDER:
                            // Order types 10, 20 and 30 set the flag as soon as the driver has
                            // accepted. Types 21, 31 and 11 set it only when their start time is
                            // near.
                            if (resp.getOrderType() == 20 || resp.getOrderType() == 30 || resp.getOrderType() == 10) {
                                orderScrollEvent.setScrollToTravelList(true);
                            } else if (resp.getOrderType() == 21 || resp.getOrderType() == 31 || resp.getOrderType() == 11) {
                                if (!StringUtils.isEmpty(resp.getStartTime())) {
                                    long orderTime = formatFrom.parse(resp.getStartTime()).getTime();
                                    long nowTime = System.currentTimeMillis();
                                    // The difference is absolute, so a start 20 minutes ahead or
                                    // 20 minutes past both give 1,200,000 ms. That is under the
                                    // 1,800,000 ms limit, so the flag is set.
                                    long duration = Math.abs(nowTime - orderTime);
                                    if (duration < 1800 * 1000) {
                                        orderScrollEvent.setScrollToTravelList(true);
                                        // This break leaves the switch, not the loop, so the scan
                                        // goes on to the next order.
                                        break;
                                    }
                                }
                            }
                            break;
                        // Arrived, travelling and ended states always set the flag. Any other
                        // state leaves it unchanged.
                        case DRIVER_ARRIVE_PASSENGER:
                        case START_TRAVEL:
                        case END_TRAVEL:
                            orderScrollEvent.setScrollToTravelList(true);
                            break;
                    }
                }
            }catch (Exception e){
                LogUtil.e(TAG, e.getLocalizedMessage());
            }
        }
        // Posted on every call, whether or not the scan finished.
        EventBus.getDefault().post(orderScrollEvent);
    }

    /**
     * 获取司机行程
     *
     */
    public void getRunningOrder(Context context) {

        // Success passes the parsed TravelOrder straight to the view without a null check. Failure
        // only tells the view to show its failure state.
        String url=OrderUrlManager.getInstance().getRunningOrderUrl();

        model.getRunningOrder(AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                TravelOrder runningOrder=picketEntity.getDataBean(TravelOrder.class);
                if(getView()!=null){
                    getView().getRunningOrder(runningOrder);
                }
            }

            @Override
            public void failed(String errorMsg) {
                super.failed(errorMsg);
                if(getView()!=null){
                    getView().getRunningOrderFail();
                }
            }
        }, context);
    }

    /**
     * 获取明细
     */
    public void getOrderDetail(Context context, OrderTravelDetailReq req) {

        // The detail reply goes through changeToTravelOrder before the view sees it.
        String url=OrderUrlManager.getInstance().getOrderDetailUrl();

        model.getOrderDetail(context,AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                OrderTravelDetailResp resp=picketEntity.getDataBean(OrderTravelDetailResp.class);
                if(getView()!=null){
                    getView().showOrderDetail(changeToTravelOrder(resp));
                }
            }

            @Override
            public void failed(String errorMsg) {
                super.failed(errorMsg);
                if(getView()!=null){
                    getView().showOrderDetailFail();
                }
            }
        });
    }


    /**
     * 封装字段
     *
     * @param resp
     * @return
     */
    private TravelOrder changeToTravelOrder(OrderTravelDetailResp resp) {
        // Copies the detail reply field by field. The lowest consume fee and order price are cast
        // to int, which truncates toward zero for a floating value (12.9 becomes 12).
        TravelOrder tr = new TravelOrder();
        // The app user phone and the passenger phone are both filled from the same passenger phone
        // field.
        tr.setAppUserPhone(resp.getPassengerPhone()); //乘客手机号
        tr.setEndAddr(resp.getEndAddr()); //终点地址
        tr.setEndPoint(resp.getEndPoint()); //终点
        tr.setFarReturnFee(resp.getFarReturnFee()); //远返费
        tr.setFarReturnMileage(resp.getFarReturnMileage());//远返里程
        tr.setLowestConsumeFee((int)resp.getLowestConsumeFee());//最低消费
        tr.setMileageFee(resp.getMileageFee());//里程费

        tr.setOrderId(resp.getOrderId());
        tr.setOrderPrice((int)resp.getOrderPrice()); //订单价格
        tr.setOrderStatus(resp.getOrderStatus()); //订单状态
        tr.setOrderType(resp.getOrderType());    //订单类型
        tr.setPassengerHeadUrl(resp.getPassengerHeadUrl()); //头像
        tr.setPassengerPhone(resp.getPassengerPhone());//乘客电话号码
        // The service phone is stored as a long, so it is parsed only when present. A non-numeric
        // value throws NumberFormatException out of the success callback.
        if(!StringUtils.isEmpty(resp.getServicePhone())) {
            tr.setServicePhone(Long.parseLong(resp.getServicePhone()));//客服电话
        }
        tr.setStartAddr(resp.getStartAddr());//起点地址
        tr.setStartPoint(resp.getStartPoint()); //起点
        tr.setStartTime(resp.getStartTime());//开始时间
        tr.setTimeFee(resp.getTimeFee());// 时长费
        tr.setTotalTime(resp.getTotalTime());// 总时长
        return tr;
    }
}
