/*
 * Builds analytics events for a driver-side order app and sends them through the Sensors Data SDK.
 * A lazily created singleton owns one SensorsEventImpl. Each event method fills a fresh SensorInfo
 * from its arguments plus device-wide values read from DeviceInfo, such as city, user id, driver
 * type, organization and current coordinates, then hands it with an event name to that
 * implementation's track. initSensorsDataAPI configures and starts the SDK separately. Overloads
 * taking BusCarOrderDetailResp describe carpool orders and derive passenger counts, while those
 * taking TravelOrder or order responses map the order type through OrderTypeEnum.
 */
package com.pellatia.library.utils.sensors;

import android.content.Context;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.OrderPoolRespBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.PublishLineReq;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.bean.sensor.SensorInfo;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.enums.OrderTypeEnum;
import com.pellatia.library.utils.enums.ServiceType;

import java.util.List;

/**
 * Singleton facade: the constructor is private, so callers reach it only through getInstance().
 */
public class SensorsDataHelper {

    /**
     * Stays null until the first getInstance() call creates the helper.
     */
    private static SensorsDataHelper instance = null;

    /**
     * Single event sink shared by every tracking method; getSensorsEvent() creates it lazily.
     */
    private SensorsEventImpl sensorsEvent;

    private SensorsDataHelper() {
    }


    /**
     * 获取单例对象
     *
     * @return
     */
    public static SensorsDataHelper getInstance() {
        // The outer check skips locking once the helper exists; the inner check, made while
        // holding the class lock, stops two threads that both saw null from each creating a
        // helper.
        if (instance == null) {
            synchronized (SensorsDataHelper.class) {
                if (instance == null) {
                    instance = new SensorsDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards to the event implementation, which decides what isLogin changes.
     */
    public void login(String userId, boolean isLogin) {
        getSensorsEvent().login(userId, isLogin);
    }

    /**
     * Forwards the install event to the shared implementation.
     */
    public void appInstall() {
        getSensorsEvent().appInstall();
    }

    /**
     * Holds the two collection endpoints; initSensorsDataAPI picks one by its log flag.
     */
    private static class TAG {
        private final static String SA_SERVER_URL = "https://datasink.example/sa?project=production";

        private static final String SA_DEV_SERVER_URL = "https://datasink.example/sa?project=default";

    }

    /**
     * logFlag selects both the default-project endpoint and SDK logging; false selects the
     * production-project endpoint with logging off.
     */
    public void initSensorsDataAPI(Context context, boolean logFlag) {
        String saserverUrl;
        if (logFlag) {
            saserverUrl = TAG.SA_DEV_SERVER_URL;
        } else {
            saserverUrl = TAG.SA_SERVER_URL;
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(saserverUrl);
        // Sets the autotrack event mask, SDK logging and crash capture in one chain.
        saConfigOptions
                .setAutoTrackEventType(3)
                .enableLog(logFlag)
                .enableTrackAppCrash();
        // Enables visualized autotrack and turns its confirmation dialog off.
        saConfigOptions.enableVisualizedAutoTrack(true);
        saConfigOptions.enableVisualizedAutoTrackConfirmDialog(false);
        saConfigOptions.enableTrackAppCrash();
        // start must come before sharedInstance(), so that identify acts on the instance built
        // from these options; the device id then becomes the anonymous id.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);
        SensorsDataAPI.sharedInstance().identify(DeviceInfo.getDeviceId());
    }

    /**
     * 获取SensorsEventImpl
     *
     * @return
     */
    public SensorsEventImpl getSensorsEvent() {
        // Creates the implementation once and reuses it. If construction throws, one more attempt
        // is made outside the try, so a second failure propagates to the caller.
        try {
            if (sensorsEvent == null) {
                sensorsEvent = new SensorsEventImpl();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sensorsEvent = new SensorsEventImpl();
        }
        return sensorsEvent;
    }

    /**
     * The GetCode event carries only the phone number.
     */
    public void getCodeEvent(String phone){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setPhone_number(phone);
        getSensorsEvent().track("GetCode",sensorInfo);
    }

    /**
     * The caller supplies the event name, so one method serves several login-page visits; only the
     * entry source is attached.
     */
    public void visitLoginPage(String page,String pre_entrance){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setPre_entrance(pre_entrance);
        getSensorsEvent().track(page,sensorInfo);
    }

    public void loginPage(String page,String accountType){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAccount_type(accountType);
        getSensorsEvent().track(page,sensorInfo);
    }

    /**
     * Both arguments and busCarResp's waiting-confirmation list must be non-null, since they are
     * dereferenced without checks. Passenger-side fields come from passengerLineVo and driver-side
     * route fields from busCarResp. The passenger order count is the size of the waiting list:
     * three pending passengers give 3.
     */
    public void bindCarpoolingDriverAcceptOrder(BusCarOrderDetailResp busCarResp,
            BusCarOrderDetailResp.BuscarPassengerLineVo passengerLineVo){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        sensorInfo.setService_type(ServiceType.BUS_CAR.getValue()+"");
        sensorInfo.setOrder_type(OrderTypeEnum.ORDER_TYPE_BUSCAR.getValue()+"");
        sensorInfo.setOrder_id(passengerLineVo.getOrderId());
        sensorInfo.setOrder_departure(passengerLineVo.getStartAddr());
        sensorInfo.setOrder_destination(passengerLineVo.getEndAddr());
        sensorInfo.setSubscribe_time(passengerLineVo.getEtdStartTime());
        sensorInfo.setPassenger_numbers(passengerLineVo.getSeatNum());
        sensorInfo.setPassenger_order_amount(passengerLineVo.getOrderMoney());
        sensorInfo.setPassenger_order_numbers(busCarResp.getPassengerWaitConfirmList().size());
        sensorInfo.setDriver_order_id(busCarResp.getOrderId());
        sensorInfo.setDriver_id(DeviceInfo.getUserId());
        sensorInfo.setDriver_order_departure(busCarResp.getStartAddr());
        sensorInfo.setDriver_order_destination(busCarResp.getEndAddr());
        // Casting to int drops any fractional part of the match ratio.
        sensorInfo.setSame_degree((int)passengerLineVo.getMatchRatio());
        sensorInfo.setDriver_order_starttime(busCarResp.getEtdStartTime());
        sensorInfo.setFree_seat(passengerLineVo.getRemaindSeatNum());

        getSensorsEvent().track("CarpoolingDriverAcceptOrder",sensorInfo);
    }

    /**
     * Unlike the carpool accept event, either argument may be null here; the matching fields are
     * then left unset and the event is still sent.
     */
    public void sensorGoPickupPassener(BusCarOrderDetailResp travelOrder,BusCarOrderDetailResp.BuscarPassengerLineVo passengerWaitConfirmBean) {
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        sensorInfo.setService_type(ServiceType.BUS_CAR.getValue()+"");
        sensorInfo.setOrder_type(OrderTypeEnum.ORDER_TYPE_BUSCAR.getValue()+"");

        if(travelOrder != null) {
            sensorInfo.setOrder_id(travelOrder.getOrderId());
            sensorInfo.setOrder_departure(travelOrder.getStartAddr());
            sensorInfo.setOrder_destination(travelOrder.getEndAddr());
        }

        if(passengerWaitConfirmBean != null){
            sensorInfo.setPassenger_numbers(passengerWaitConfirmBean.getSeatNum());
            sensorInfo.setSubscribe_time(passengerWaitConfirmBean.getEtdStartTime());
            // The end-address difference is sent, as text, in the estimate-mileage slot.
            sensorInfo.setEstimate_mileage(passengerWaitConfirmBean.getEndAddrDiff()+"");
        }

        getSensorsEvent().track("GoPickupPassenger",sensorInfo);
    }


    /**
     * WaitDriver, StartTrip and OnTrip share this shape. Each uses the fixed bus-car service and
     * order types, fills order fields only when travelOrder is non-null, and takes the passenger
     * count from countPassenerNumber.
     */
    public void sensorWaitDriver(BusCarOrderDetailResp travelOrder) {

        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        sensorInfo.setService_type(ServiceType.BUS_CAR.getValue()+"");
        sensorInfo.setOrder_type(OrderTypeEnum.ORDER_TYPE_BUSCAR.getValue()+"");

        if(travelOrder != null) {
            sensorInfo.setOrder_id(travelOrder.getOrderId());
            sensorInfo.setOrder_departure(travelOrder.getStartAddr());
            sensorInfo.setOrder_destination(travelOrder.getEndAddr());
            sensorInfo.setPassenger_numbers(countPassenerNumber(travelOrder));
        }

        getSensorsEvent().track("WaitDriver",sensorInfo);
    }

    public void sensorStartTrip(BusCarOrderDetailResp travelOrder) {

        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        sensorInfo.setService_type(ServiceType.BUS_CAR.getValue()+"");
        sensorInfo.setOrder_type(OrderTypeEnum.ORDER_TYPE_BUSCAR.getValue()+"");

        if(travelOrder != null) {
            sensorInfo.setOrder_id(travelOrder.getOrderId());
            sensorInfo.setOrder_departure(travelOrder.getStartAddr());
            sensorInfo.setOrder_destination(travelOrder.getEndAddr());
            sensorInfo.setPassenger_numbers(countPassenerNumber(travelOrder));
        }

        getSensorsEvent().track("StartTrip",sensorInfo);
    }

    public void sensorOnTrip(BusCarOrderDetailResp travelOrder) {

        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        sensorInfo.setService_type(ServiceType.BUS_CAR.getValue()+"");
        sensorInfo.setOrder_type(OrderTypeEnum.ORDER_TYPE_BUSCAR.getValue()+"");

        if(travelOrder != null) {
            sensorInfo.setOrder_id(travelOrder.getOrderId());
            sensorInfo.setOrder_departure(travelOrder.getStartAddr());
            sensorInfo.setOrder_destination(travelOrder.getEndAddr());
            sensorInfo.setPassenger_numbers(countPassenerNumber(travelOrder));
        }

        getSensorsEvent().track("OnTrip",sensorInfo);
    }

    /**
     * Counts entries of the already-confirmed list whose status is at least 20. A null order, null
     * list or empty list gives 0. Example: statuses 10, 20 and 30 count as 2.
     */
    private int countPassenerNumber(BusCarOrderDetailResp busCarResp){
        int passenerNumber = 0;
        if(busCarResp != null) {
            List<BusCarOrderDetailResp.BuscarPassengerLineVo> passengerWaitConfirmBeanList = busCarResp.
                    getPassengerAlreadyConfirmList();
            // The early return keeps the loop from running on a missing list.
            if (passengerWaitConfirmBeanList == null || passengerWaitConfirmBeanList.size() == 0) {
                return passenerNumber;
            }
            for(BusCarOrderDetailResp.BuscarPassengerLineVo passengerWaitConfirmBean :
                    passengerWaitConfirmBeanList) {
                if (passengerWaitConfirmBean.getStatus() >= 20) {
                    passenerNumber ++;
                }
            }
        }
        return passenerNumber;
    }

    /**
     * 司机接单时发送SensorEvent
     * @param comingResp
     */
    public void driverAcceptOrderSensorEvent(OrderPoolRespBean comingResp){
        // Order-pool path. The dispatch mode and click location are fixed labels for grabbing from
        // the order hall, and watch time is always 0. With a null response, only these driver and
        // location fields are sent.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(DeviceInfo.getDriverType());
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        // Location is sent as "lat,lon": 30.5 and 114.3 give "30.5,114.3".
        sensorInfo.setCurrent_location(
                DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon() );
        sensorInfo.setDispatch_order_mode("抢单" );
        sensorInfo.setWatch_order_time(0);
        sensorInfo.setClick_button_address("抢单大厅");
        if (null != comingResp){
            // Both service type and order type take the raw order type here, unlike the overloads
            // that map it through OrderTypeEnum.
            sensorInfo.setService_type(comingResp.getOrderType());
            sensorInfo.setOrder_type(comingResp.getOrderType());
            sensorInfo.setOrder_id(comingResp.getOrderId());
            sensorInfo.setOrder_departure(comingResp.getStartAddress());
            sensorInfo.setOrder_destination(comingResp.getEndAddress());
            sensorInfo.setEstimate_mileage(comingResp.getEstimateDistance());
            sensorInfo.setStraight_distance(""+comingResp.getLinearDistance());
            String startTimeStr;
            // The reserve time is parsed as a number and converted by TimeUtils. A non-numeric or
            // null value makes parseLong throw, and the raw string is sent instead: "12345" is
            // converted, while "soon" passes through unchanged.
            try {
                startTimeStr = TimeUtils.
                        getCurrentTimeMillisecond(Long.parseLong(comingResp.getReserveStartTime()));
            } catch (Exception e){
                startTimeStr =comingResp.getReserveStartTime();
                e.printStackTrace();
            }
            sensorInfo.setSubscribe_time(startTimeStr);
        }
        // Uses the same event name as the incoming-order accept overload, so both accept paths
        // report as DriverAcceptOrder and differ only in their fields.
        getSensorsEvent().track("DriverAcceptOrder", sensorInfo);
    }

    /**
     * 司机发起前往接乘客的数据
     *
     * @param travelOrder
     */
    public void sensorGoPickupPassener(TravelOrder travelOrder) {

        // travelOrder must be non-null. Service type is the OrderTypeEnum value looked up from the
        // order type, while order type is the raw number as text.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        String orderType = OrderTypeEnum.valueof(travelOrder.getOrderType()).getValue()+"";
        sensorInfo.setService_type(orderType);
        sensorInfo.setOrder_type(travelOrder.getOrderType()+"");
        sensorInfo.setOrder_id(travelOrder.getOrderId());
        sensorInfo.setOrder_departure(travelOrder.getStartAddr());
        sensorInfo.setOrder_destination(travelOrder.getEndAddr());
        sensorInfo.setSubscribe_time(travelOrder.getStartTime());
        sensorInfo.setEstimate_mileage(travelOrder.getEstimateDistance()+"");
        sensorInfo.setEstimate_time(travelOrder.getEstimateTime());

        // getInstance() returns this same singleton, so this call is equivalent to
        // getSensorsEvent().
        getInstance().getSensorsEvent().track("GoPickupPassenger",sensorInfo);

    }

    public void sensorWaitDriver(TravelOrder travelOrder) {

        // Unlike the carpool overload, the passenger count is fixed at 0 here and in the StartTrip
        // and OnTrip overloads below.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        String orderType = OrderTypeEnum.valueof(travelOrder.getOrderType()).getValue()+"";
        sensorInfo.setService_type(orderType);
        sensorInfo.setOrder_type(travelOrder.getOrderType()+"");
        sensorInfo.setOrder_id(travelOrder.getOrderId());
        sensorInfo.setOrder_departure(travelOrder.getStartAddr());
        sensorInfo.setOrder_destination(travelOrder.getEndAddr());
        sensorInfo.setPassenger_numbers(0);
        getInstance().getSensorsEvent().track("WaitDriver",sensorInfo);

    }

    public void sensorStartTrip(TravelOrder travelOrder) {

        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        String orderType = OrderTypeEnum.valueof(travelOrder.getOrderType()).getValue()+"";
        sensorInfo.setService_type(orderType);
        sensorInfo.setOrder_type(travelOrder.getOrderType()+"");
        sensorInfo.setOrder_id(travelOrder.getOrderId());
        sensorInfo.setOrder_departure(travelOrder.getStartAddr());
        sensorInfo.setOrder_destination(travelOrder.getEndAddr());
        sensorInfo.setPassenger_numbers(0);
        getInstance().getSensorsEvent().track("StartTrip",sensorInfo);

    }


    public void sensorOnTrip(TravelOrder travelOrder) {

        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        String orderType = OrderTypeEnum.valueof(travelOrder.getOrderType()).getValue()+"";
        sensorInfo.setService_type(orderType);
        sensorInfo.setOrder_type(travelOrder.getOrderType()+"");
        sensorInfo.setOrder_id(travelOrder.getOrderId());
        sensorInfo.setOrder_departure(travelOrder.getStartAddr());
        sensorInfo.setOrder_destination(travelOrder.getEndAddr());
        sensorInfo.setPassenger_numbers(0);
        getInstance().getSensorsEvent().track("OnTrip",sensorInfo);
    }


    /**
     * 司机发起与乘客Choose结束行程时，发送的数据
     */
    public void sensorSendOrderPrice(TravelOrder runningOrder,int otherPrice, long adjustPrice, boolean isSuccess, String failReason) {

        // runningOrder must be non-null. The event carries both estimated and actual distance and
        // time for the same order, along with the order amount and extra charges.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        String orderType = OrderTypeEnum.valueof(runningOrder.getOrderType()).getValue()+"";
        sensorInfo.setService_type(orderType);
        sensorInfo.setOrder_type(runningOrder.getOrderType()+"");
        sensorInfo.setOrder_departure(runningOrder.getStartAddr());
        sensorInfo.setOrder_destination(runningOrder.getEndAddr());
        sensorInfo.setOrder_id(runningOrder.getOrderId());

        sensorInfo.setIs_success(isSuccess);

        sensorInfo.setEstimate_mileage(runningOrder.getEstimateDistance()+"");
        sensorInfo.setEstimate_time(runningOrder.getEstimateTime());

        sensorInfo.setOrder_amount(runningOrder.getOrderPrice());
        sensorInfo.setReal_distance(runningOrder.getTotalMileage());
        // The time fee is cast to long before being sent as the real time.
        sensorInfo.setReal_time((long)runningOrder.getTimeFee());
        sensorInfo.setOther_price(otherPrice);
        // Only a positive adjustment counts as discounted: 0 or a negative value gives false, and
        // 5 gives true.
        sensorInfo.setIs_discounted(adjustPrice>0);

        // On success the reason is cleared to an empty string rather than left unset.
        if (!isSuccess) {
            sensorInfo.setFail_reason(failReason);
        }else{
            sensorInfo.setFail_reason("");
        }


        getInstance().getSensorsEvent().track("SendOrderPrice", sensorInfo);
    }

    /**
     * 用户信息填写提交接口
     */
    public void SubmitExamine(boolean success, String errMsg) {
        // Driver type here comes from the account role mapped through ServiceType, not from
        // DeviceInfo.getDriverType() as in the order events.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(ServiceType.valueof(DeviceInfo.getAccountRole()).getValue()+"");
        sensorInfo.setIs_success(success);
        sensorInfo.setFail_reason(errMsg);
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        sensorInfo.setCurrent_location(new String(DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon()));
        getInstance().getSensorsEvent().track("SubmitExamine", sensorInfo);
    }

    /**
     * 司机忽略的时候 上报事件统计
     * @param comingResp
     * @param ignore_order_mode  点击事件"点击“X”","点击"忽略"(弹框默认点击)
     */
    public void driverIgnoreOrderSensorEvent(OrderComingResp comingResp,String  ignore_order_mode){
        // The caller passes how the order was dismissed; driver and location fields are sent even
        // when comingResp is null.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(DeviceInfo.getDriverType());
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        sensorInfo.setCurrent_location(
                DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon() );
        sensorInfo.setIgnore_order_mode(ignore_order_mode);
        if (null != comingResp) {
            // Only dispatch category 2 together with receive model 1 counts as automatic dispatch,
            // with watch time 0. Every other combination records the response's countdown as the
            // watch time.
            if (comingResp.getDispatchCategory() == 2 && comingResp.getReceiveOrderModel() == 1){
                //派单方式 自动派单
                sensorInfo.setDispatch_order_mode("自动派单");
                sensorInfo.setWatch_order_time(0);
            }else {
                //派单方式 非自动派单
                sensorInfo.setDispatch_order_mode("非自动派单");
                sensorInfo.setWatch_order_time(comingResp.getCountDownTimes());
            }
            // Service type here is the enum's name, whereas the accept overload below sends its
            // numeric value.
            String serviceType = OrderTypeEnum.valueof( comingResp.getOrderType()).getName();
            sensorInfo.setService_type(serviceType);
            sensorInfo.setOrder_type(comingResp.getOrderType()+"");
            sensorInfo.setOrder_id(comingResp.getOrderId());
            sensorInfo.setOrder_departure(comingResp.getStartAddr());
            sensorInfo.setOrder_destination(comingResp.getEndAddr());
            sensorInfo.setDrive_distance(comingResp.getDistance());
            sensorInfo.setStraight_distance(comingResp.getSlDistance()+"");
            sensorInfo.setSubscribe_time(comingResp.getStartTime());
        }
        getInstance().getSensorsEvent().track("DriverIgnoreOrder", sensorInfo);
    }

    /**
     * 司机接单时发送SensorEvent
     * @param comingResp
     */
    public void driverAcceptOrderSensorEvent(OrderComingResp comingResp){
        // Incoming-order accept. It follows the same dispatch-mode rule as the ignore event, but
        // the click location is the listening-dialog label and the service type is the enum's
        // numeric value.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(DeviceInfo.getDriverType());
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        sensorInfo.setCurrent_location(
                DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon() );
        sensorInfo.setClick_button_address("听单框");
        if (null != comingResp){
            if (comingResp.getDispatchCategory() == 2 && comingResp.getReceiveOrderModel() == 1){
                //派单方式 自动派单
                sensorInfo.setDispatch_order_mode("自动派单");
                sensorInfo.setWatch_order_time(0);
            }else {
                //派单方式 非自动派单
                sensorInfo.setDispatch_order_mode("非自动派单");
                sensorInfo.setWatch_order_time(comingResp.getCountDownTimes());
            }
            int orderType = OrderTypeEnum.valueof(comingResp.getOrderType()).getValue();
            sensorInfo.setService_type(orderType+"");
            sensorInfo.setOrder_type(comingResp.getOrderType()+"");
            sensorInfo.setOrder_id(comingResp.getOrderId());
            sensorInfo.setOrder_departure(comingResp.getStartAddr());
            sensorInfo.setOrder_destination(comingResp.getEndAddr());
            sensorInfo.setDrive_distance(comingResp.getDistance());
            sensorInfo.setStraight_distance(comingResp.getSlDistance()+"");
            sensorInfo.setSubscribe_time(comingResp.getStartTime());
        }
        getInstance().getSensorsEvent().track("DriverAcceptOrder", sensorInfo);
    }



    /***
     * 司机任务接口,司机上下班时调用发送事件
     * @param location
     * @param isSuccess
     * @param failReason
     * @param isWork
     */
    public void driverWorkOrReset(BaseLocation.Location location, boolean isSuccess, String failReason, boolean isWork) {
        // location must be non-null and is used instead of DeviceInfo's current location. isWork
        // picks DriverWork, otherwise DriverRest; both carry the same payload.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(ServiceType.valueof(DeviceInfo.getAccountRole()).getValue()+"");
        sensorInfo.setIs_success(isSuccess);
        sensorInfo.setFail_reason(failReason);
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        sensorInfo.setCurrent_location(new String(location.getLat()+","+location.getLon()));
        if (isWork){
            getInstance().getSensorsEvent().track("DriverWork", sensorInfo);
        }else{
            getInstance().getSensorsEvent().track("DriverRest", sensorInfo);
        }
    }

    /**
     * 发布拼车线路
     * @param publishLineReq
     * @param isSuccess
     * @param failReason
     */
    public void bindPublishRoute(PublishLineReq publishLineReq, boolean isSuccess, String failReason) {
        // publishLineReq must be non-null. On success fail_reason is left unset, unlike the
        // two-argument overload below, which sets it to an empty string.
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setIs_success(isSuccess);
        if(!isSuccess) {
            sensorInfo.setFail_reason(failReason);
        }
        sensorInfo.setDriver_id(DeviceInfo.getUserId());
        sensorInfo.setDriver_order_departure(publishLineReq.getStartAddress());
        sensorInfo.setDriver_order_destination(publishLineReq.getEndAddress());
        sensorInfo.setDriver_order_starttime(publishLineReq.getStartTime());
        sensorInfo.setSeat_price(publishLineReq.getSeatMoney());
        sensorInfo.setSeat_number(publishLineReq.getSeatNum());

        sensorInfo.setCurrent_location(DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon());
        getInstance().getSensorsEvent().track("PublishRoute", sensorInfo);
    }

    /**
     * 设置敏捷埋点的公共参数
     * @param key
     * @param value
     */
    public void setPublicParam(String key,String value){
        // Only forwards the pair; SensorsEventImpl decides how it is stored.
        getInstance().getSensorsEvent().setPublicParam(key,value);
    }


    public void initSensorSdk(Context context,boolean openLog){

    }

    /**
     * Reports the same PublishRoute event without route details: only success, reason, driver id
     * and location.
     */
    public void bindPublishRoute(boolean success,String errMsg){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setIs_success(success);
        if (!success){
            sensorInfo.setFail_reason(errMsg);
        }else{
            sensorInfo.setFail_reason("");
        }
        sensorInfo.setDriver_id(DeviceInfo.getUserId());
        sensorInfo.setCurrent_location(DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon());
        getInstance().getSensorsEvent().track("PublishRoute", sensorInfo);
    }

    /**
     * Records the entry source and the current city.
     */
    public void visitCooperationHome(String pre_entrance){
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setPre_entrance(pre_entrance);
        sensorInfo.setAddress(DeviceInfo.getCurrentLocation().getCity());
        getSensorsEvent().track("VisitCooperationHome",sensorInfo);
    }

    /**
     * cancle selects the cancel-button event name. Both names carry identical fields, with
     * fail_reason emptied on success.
     */
    public void visitOrCancleLineupButton(boolean isSuccess, String errMsg, boolean cancle) {
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setDriver_type(ServiceType.valueof(DeviceInfo.getAccountRole()).getValue() +"");
        sensorInfo.setIs_success(isSuccess);
        if(!isSuccess) {
            sensorInfo.setFail_reason(errMsg);
        }else{
            sensorInfo.setFail_reason("");
        }
        sensorInfo.setDriver_organization(DeviceInfo.getDriverOrgName());
        sensorInfo.setCurrent_location(DeviceInfo.getCurrentLocation().getLat()+","+DeviceInfo.getCurrentLocation().getLon());
        if (cancle) {
            getInstance().getSensorsEvent().track("VisitCancelLineupButton", sensorInfo);
        } else {
            getInstance().getSensorsEvent().track("VisitLineupButton", sensorInfo);
        }
    }

    /**
     * Passes share type, channel and path through unchanged.
     */
    public void shareContentEvent(String shareType, String share_channel, String url_path) {
        SensorInfo sensorInfo = new SensorInfo();
        sensorInfo.setShare_channel(share_channel);
        sensorInfo.setShare_type(shareType);
        sensorInfo.setUrl_path(url_path);
        getInstance().getSensorsEvent().track("ContentShare", sensorInfo);
    }
}
