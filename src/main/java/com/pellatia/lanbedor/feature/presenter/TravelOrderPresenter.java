/*
 * Loads the running order, an order's detail and paged order lists for the view. The detail reply
 * is copied field by field into the TravelOrder type the view shows. The list path formats a
 * display time for each order. For lists that are not today's, it also adds one date header row
 * per day, mixed with the orders and sorted newest first. currentIndexList holds the headers
 * already shown: a refresh resets it, and each load-more skips days whose header is already on
 * screen.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.TravelOrderModle;
import com.pellatia.lanbedor.feature.view.TravelOrderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 行程订单列表
 */

public class TravelOrderPresenter extends BaseMvpPresenter<TravelOrderView> {

    /**
     * Date header rows sent to the view since the last refresh, matched by monthAndDay only.
     */
    private List<TravelOrderResp> currentIndexList = new ArrayList<>();

    private TravelOrderModle model;

    public TravelOrderPresenter() {
        model = new TravelOrderModle();
    }

    /**
     * 获取进行中订单
     */
    public void getRunningOrder(Context context) {
        String path = FeatureUrlManager.getInstance().getRunningOrderUrl();
        model.getRunningOrder(AccessLayerHostNew.getInstance().getUrl(path), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // The parsed order goes straight to the view even when it is null; only request
                // failures reach getRunningOrderFail.
                TravelOrder orderResp = result.getDataBean(TravelOrder.class);
                if (getView() != null) {
                    getView().getRunningOrder(orderResp);
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().getRunningOrderFail();
                }
            }
        }, context);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(Context context, TravelOrderDetailReq req) {
        String path = FeatureUrlManager.getInstance().getOrderDetailUrl();
        model.getOrderDetail(context, AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                TravelOrderDetailResp detailResp = result.getDataBean(TravelOrderDetailResp.class);
                if (getView() != null) {
                    // changeToTravelOrder reads detailResp directly, so a missing detail is
                    // reported as a failure instead.
                    if (detailResp == null) {
                        getView().showOrderDetailFail();
                    } else {
                        getView().showOrderDetail(changeToTravelOrder(detailResp));
                    }
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().showOrderDetailFail();
                }
            }
        });
    }

    /**
     * passengerPhone fills both appUserPhone and passengerPhone. lowestConsumeFee and orderPrice
     * are narrowed with an int cast, so a fractional value such as 15.8 becomes 15.
     */
    private TravelOrder changeToTravelOrder(TravelOrderDetailResp detailResp) {
        TravelOrder orderResp = new TravelOrder();
        orderResp.setAppUserPhone(detailResp.getPassengerPhone());
        orderResp.setEndAddr(detailResp.getEndAddr());
        orderResp.setEndPoint(detailResp.getEndPoint());
        orderResp.setFarReturnFee(detailResp.getFarReturnFee());
        orderResp.setFarReturnMileage(detailResp.getFarReturnMileage());
        orderResp.setLowestConsumeFee((int) detailResp.getLowestConsumeFee());
        orderResp.setMileageFee(detailResp.getMileageFee());
        orderResp.setOrderId(detailResp.getOrderId());
        orderResp.setOrderPrice((int) detailResp.getOrderPrice());
        orderResp.setOrderStatus(detailResp.getOrderStatus());
        orderResp.setOrderType(detailResp.getOrderType());
        orderResp.setPassengerHeadUrl(detailResp.getPassengerHeadUrl());
        orderResp.setPassengerPhone(detailResp.getPassengerPhone());
        // The service phone is stored as a long, so it is parsed only when present; an empty value
        // leaves that field at TravelOrder's default.
        if (!StringUtils.isEmpty(detailResp.getServicePhone())) {
            orderResp.setServicePhone(Long.parseLong(detailResp.getServicePhone()));
        }
        orderResp.setStartAddr(detailResp.getStartAddr());
        orderResp.setStartPoint(detailResp.getStartPoint());
        orderResp.setStartTime(detailResp.getStartTime());
        orderResp.setTimeFee(detailResp.getTimeFee());
        orderResp.setTotalTime(detailResp.getTotalTime());
        orderResp.setAppUserId(detailResp.getAppUserId());
        orderResp.setEstimateDistance(detailResp.getEstimateDistance());
        orderResp.setPrePay(detailResp.isPrePay());
        orderResp.setHasPrePay(detailResp.isHasPrePay());
        orderResp.setPayStatusMindStr(detailResp.getPayStatusMindStr());
        return orderResp;
    }

    /**
     * isLoadMore goes both to the model and to getList; isTodayOrder only changes how getList
     * formats and groups the page.
     */
    public void getOrderList(TravelOrderReq req, Context context, final boolean isTodayOrder, final boolean isLoadMore) {
        String path = FeatureUrlManager.getInstance().getOrderListUrl();
        model.getOrderList(context, AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                getList(result, isTodayOrder, isLoadMore);
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().loadFailOrderList();
                }
            }
        }, isLoadMore);
    }

    public void getList(PicketEntity result, boolean isTodayOrder, boolean isLoadMore) {
        // A null or empty page sends an empty list to the view and leaves currentIndexList
        // untouched.
        List<TravelOrderResp> orderList = result.getDataListBean(TravelOrderResp.class);
        if (orderList != null && !orderList.isEmpty()) {
            List<TravelOrderResp> indexList = new ArrayList<>();
            for (TravelOrderResp order : orderList) {
                String timeOfDay;
                // The display time comes from startTime when it is present, otherwise from
                // createTime. In the today list, an order from another day shows month, day, hour
                // and minute; every other order shows hour and minute only.
                if (!StringUtils.isEmpty(order.getStartTime())) {
                    if (!isTodayOrder || TimeUtils.isToday(order.getStartTime())) {
                        timeOfDay = TimeUtils.getTimeHM(order.getStartTime());//非今日列表或当前项为今日的订单只显示时分
                    } else {
                        timeOfDay = TimeUtils.getSimpleMDHM(order.getStartTime());
                    }
                    order.setTimeOfDay(timeOfDay);
                } else {
                    if (!isTodayOrder || TimeUtils.isToday(order.getCreateTime())) {
                        timeOfDay = TimeUtils.getTimeHM(order.getCreateTime());//非今日列表或当前项为今日的订单只显示时分
                    } else {
                        timeOfDay = TimeUtils.getSimpleMDHM(order.getCreateTime());
                    }
                    order.setTimeOfDay(timeOfDay);
                }

                // For lists that are not today's, each order makes a header candidate for its
                // creation day. The header's createTime is that day's date plus 23:59:59. When
                // createTime strings share one format, the header therefore sorts at or after
                // every order of that day, and after the final reversal it sits above them.
                if (!isTodayOrder) {
                    TravelOrderResp model = new TravelOrderResp();
                    model.setCreateTime(TimeUtils.getTimeYMDFromString(order.getCreateTime()) + " 23:59:59");
                    model.setWeek(TimeUtils.getWeek(order.getCreateTime()));
                    long ms = TimeUtils.dateToMs(order.getCreateTime());
                    model.setMonthAndDay(TimeUtils.getTimeMDCN(ms));
                    // The header copies these summary fields from the order it was made from.
                    // Deduplication keeps the first header added for each day, so the fields come
                    // from that day's first order in the reply.
                    model.setCarShare(order.getCarShare());
                    model.setCarSupplier(order.isCarSupplier());
                    model.setSpName(order.getSpName());
                    model.setWaitPayOrderCount(order.getWaitPayOrderCount());
                    model.setWaitConfirmOrderCount(order.getWaitConfirmOrderCount());
                    model.setIsOldManMode(order.getIsOldManMode());

                    indexList.add(model);
                }
            }

            // The today list gets the orders as returned, with no headers and no sorting.
            if (isTodayOrder) {
                if (getView() != null) {
                    getView().showOrderList(orderList);
                }
            } else {
                // The order of steps matters: duplicates within this page are removed first, then
                // headers already shown by an earlier page are dropped, and only the remaining
                // headers are merged in.
                indexList = removeDuplicateUser(indexList);//按日期去除重复
                insertCurrentIndex(indexList, isLoadMore);//去掉已加载过的日期标题
                orderList.addAll(indexList);
                // Sorted ascending by the createTime string and then reversed, giving newest
                // first. Example: orders created at 10:00 and 18:00 on one day, plus that day's
                // header at 23:59:59, come out as header, 18:00, 10:00.
                Collections.sort(orderList, new Comparator<TravelOrderResp>() { // 按时间降序排列
                    @Override
                    public int compare(TravelOrderResp p1, TravelOrderResp p2) {
                        return p1.getCreateTime().compareTo(p2.getCreateTime());
                    }
                });
                Collections.reverse(orderList);
                if (getView() != null) {
                    getView().showOrderList(orderList);
                }
            }
        } else {
            if (getView() != null) {
                getView().showOrderList(new ArrayList<TravelOrderResp>());
            }
        }
    }

    /**
     * 记录已加载的日期标题，加载更多时去掉已存在的日期
     */
    private void insertCurrentIndex(List<TravelOrderResp> list, boolean isLoadMore) {
        // A refresh starts a new record, so headers from the previous list no longer block any
        // day.
        if (!isLoadMore) {//刷新时重新记录
            currentIndexList = new ArrayList<>();
        } else {//加载更多时删除与已加载日期重复的项
            Iterator<TravelOrderResp> iterator = list.iterator();
            while (iterator.hasNext()) {
                TravelOrderResp iteratorResp = iterator.next();
                // A header is dropped when any recorded header has the same monthAndDay. The
                // survivors are then recorded, so the next page is checked against them too.
                for (TravelOrderResp resp : currentIndexList) {
                    if (iteratorResp.getMonthAndDay().equals(resp.getMonthAndDay())) {
                        iterator.remove();
                    }
                }
            }
        }
        currentIndexList.addAll(list);
    }

    /**
     * 按月日去重
     */
    private static ArrayList<TravelOrderResp> removeDuplicateUser(List<TravelOrderResp> list) {
        // A TreeSet keyed on monthAndDay keeps one row per day, the first one added. The result
        // comes out ordered by the monthAndDay string, but getList re-sorts it by createTime, so
        // that order does not last.
        Set<TravelOrderResp> set = new TreeSet<>(new Comparator<TravelOrderResp>() {
            @Override
            public int compare(TravelOrderResp p1, TravelOrderResp p2) {
                return p1.getMonthAndDay().compareTo(p2.getMonthAndDay());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }
}
