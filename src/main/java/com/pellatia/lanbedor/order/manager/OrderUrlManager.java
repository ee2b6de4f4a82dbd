/*
 * Maps each order-module API action to a server path that starts with "/". Most methods choose
 * between a taxi path and an express path by DeviceInfo.isTaxiDriver; the trip-step methods choose
 * by a numeric order type instead. No method reads or writes a field, so the result depends only
 * on the argument and the driver type.
 */
package com.pellatia.lanbedor.order.manager;

import com.pellatia.library.utils.DeviceInfo;

public class OrderUrlManager {

    private static OrderUrlManager instance = null;

    private OrderUrlManager() {
    }

    /**
     * Double-checked creation; the inner check stops two threads from each building an instance.
     */
    public static OrderUrlManager getInstance() {
        if (instance == null) {
            synchronized (OrderUrlManager.class) {
                if (instance == null) {
                    instance = new OrderUrlManager();
                }
            }
        }
        return instance;
    }


    /**
     *  获取司机信息URL
     */
    public String getDriverDetailInfoUrl() {
        // A taxi driver gets "/driver/taxi/head/getHeadDetailInfo"; any other driver gets the
        // "/driver/exp/" form.
        String url; //接口地址
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/head/getHeadDetailInfo";
        } else {
            url = "/driver/exp/head/getHeadDetailInfo";
        }
        return url;
    }
    /**
     * 获取订单池列表URL
     */
    public String getOrderPoolListUrl() {
        // Both branches give the same path, so the driver type does not change the result.
        String url; //接口地址
        if (DeviceInfo.isTaxiDriver()) {
            url = "/carOrder/expreserve/driver/reserveOrderSearch";
        } else {
            url = "/carOrder/expreserve/driver/reserveOrderSearch";
        }
        return url;
    }

    /**
     * 获取订单列表URL
     */
    public String getOrderListUrl() {
        // The taxi or exp segment follows the driver type, e.g.
        // "/carOrder/exp/driver/selectOrderList" for a non-taxi driver.
        String url; //接口地址
        if (DeviceInfo.isTaxiDriver()) {
            url = "/carOrder/taxi/driver/selectOrderList";
        } else {
            url = "/carOrder/exp/driver/selectOrderList";
        }
        return url;
    }

    /**
     * 获取进行中订单URL
     */
    public String getRunningOrderUrl() {
        String url; //接口地址
        if (DeviceInfo.isTaxiDriver()) {
            url = "/carOrder/taxi/driver/runningOrder";
        } else {
            url = "/carOrder/exp/driver/runningOrder";
        }
        return url;
    }

    /**
     * 获取订单详情URL
     */
    public String getOrderDetailUrl() {
        String url; //接口地址
        if (DeviceInfo.isTaxiDriver()) {
            url = "/carOrder/taxi/driver/orderDetail";
        } else {
            url = "/carOrder/exp/driver/orderDetail";
        }
        return url;
    }

    /**
     * 开/收工URL
     */
    public String getStartWorkUrl(boolean isOnline) {
        // Two choices combine: isOnline picks start or stop, and the driver type picks taxi or
        // exp, so isOnline false for a taxi driver gives "/driver/taxi/stopWork".
        String url; //接口地址
        if (isOnline) {
            if (DeviceInfo.isTaxiDriver()) {
                url = "/driver/taxi/startWork";
            } else {
                url = "/driver/exp/startWork";
            }
        } else {
            if (DeviceInfo.isTaxiDriver()) {
                url = "/driver/taxi/stopWork";
            } else {
                url = "/driver/exp/stopWork";
            }
        }
       return url;
    }


    /**
     * 获取订单行车提醒urL
     */
    public String getOrderTipsUrl(int orderType) {
        // Only types 21, 31, 70 and 11 have a path; any other type returns the empty string it
        // starts with.
        String url = "";
        if (orderType == 21) {//预约、预约拼车
            url = "/carOrder/expreserve/start";
        } else if (orderType == 31) {//专车预约
            url = "/carOrder/specialCarreserve/start";
        } else if (orderType == 70) {//包车
            url = "/carOrder/charteredbus/start";
        } else if (orderType == 11) {//出租车预约单
            url = "/carOrder/taxi/start";
        }
        return url;
    }


    /**
     * 到达乘客地址urL
     *
     */
    public String arrivePassengerAddress(int orderType) {
        // Ten types are mapped and several share a path: 10, 11 and 12 all give
        // "/carOrder/taxi/arrive", and 30 and 32 both give "/carOrder/specialCar/arrive". Type 22
        // maps to a startCharge path, and unmatched types return an empty string.
        String url = "";
        if (orderType == 20) {//快车到达
            url = "/carOrder/exp/arrive";
        } else if (orderType == 21) {//预约到达
            url = "/carOrder/expreserve/arrive";
        } else if (orderType == 22) {//实时单预抵达
            url = "/carOrder/expappoint/startCharge";
        } else if (orderType == 30) {//专车到达（实时单）
            url = "/carOrder/specialCar/arrive";
        } else if (orderType == 31) {//专车到达（预约单）
            url = "/carOrder/specialCarreserve/arrive";
        } else if (orderType == 32) {//预约单预到达
            url = "/carOrder/specialCar/arrive";
        } else if (orderType == 10) {//出租车、快车实时单
            url = "/carOrder/taxi/arrive";
        } else if (orderType == 12) {//出租车、快车预约单 出租车-预到达
            url = "/carOrder/taxi/arrive";
        } else if (orderType == 11) {//出租车到达
            url = "/carOrder/taxi/arrive";
        } else if (orderType == 70) {//包车到达
            url = "/carOrder/charteredbus/arrive";
        }
        return url;
    }


    /**
     *
     * 乘客热力图数据urL
     */
    public String getOrderHotMapDataUrl() {
        // A fixed path, the same for every driver type.
        return "/data/app/heatDis";
    }

}
