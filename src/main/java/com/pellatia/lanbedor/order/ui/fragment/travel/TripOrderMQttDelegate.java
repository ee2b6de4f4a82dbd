/*
 * Routes one MQTT-derived event bus message for a trip order to two sets of UI callbacks, one for
 * the trip order activity and one for the travel map fragment. A caller stores the message with
 * setEventBusMsg, registers the callbacks, and then calls handlerMQttEvent with the simple class
 * name of the screen handling it. The handler maps the message tag, a topic path, to an integer
 * code. It groups the codes by order phase (cancel, start, arrive, start charge, stop charge,
 * confirm charge, price refresh) and decodes the attached PicketEntity payload into the bean the
 * chosen callback needs. Some phases also reset shared static state in DeviceInfo and the order id
 * held by OrderInterfaceManager.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.text.TextUtils;

import com.pellatia.library.appinterface.InterfaceBean.IBaseCallback;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.mqtt.OrderConfirmChargeResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderRunningState;
import com.pellatia.lanbedor.order.ui.activity.TripOrderActivity;

public class TripOrderMQttDelegate {


    /**
     * Holds the last message passed to setEventBusMsg. It is kept after dispatch, so calling
     * handlerMQttEvent again replays the same message.
     */
    private EventBusMsg event;
    /**
     * Used by the start, arrive, charge and device error branches for state changes, order
     * updates, warnings and running-order requests.
     */
    private IOnTripOrderTripOrderActivityMQttDelegate mOnTripOrderMQttDelegate;
    /**
     * Used by the cancel, prepay, confirm charge, passenger marker and price refresh branches.
     */
    private IOnOrderTravelMapFragmentMQttDelegate mOnOrderTravelMapFragmentMQttDelegate;

    /**
     * Callbacks the trip order activity implements. chaneState receives the orderStatus read from
     * an OrderRunningState payload.
     */
    public static abstract interface IOnTripOrderTripOrderActivityMQttDelegate extends IBaseCallback {
        public void chaneState(int state);

        public void updateOrderTravel(TravelOrder orderTravelDmo);

        public void showWarnDialog(PicketEntity picketEntity);

        /**
         * Invoked only when a device error message carries code -17002.
         */
        void getRunningOrder();
    }

    /**
     * Callbacks the travel map fragment implements. cancelOrderRemind receives the raw message
     * plus a prompt and a serverType of 0, 1 or -1, depending on which group of cancel tags
     * arrived.
     */
    public static abstract interface IOnOrderTravelMapFragmentMQttDelegate extends IBaseCallback {
        public void userPrePay();

        public void startOrderTravelEndActivity(OrderConfirmChargeResp response);

        public void resetPassengerMarker();

        public void cancelOrderRemind(EventBusMsg event, String message, int serverType);

        public void realTimePrice(TravelOrder orderTravelDmo);

        void dismissActivity();

        void prePaySuc();
    }

    /**
     * Dispatches the stored message to whichever callback its tag's phase needs. Some branches
     * call both delegates in sequence.
     */
    public void handlerMQttEvent(String activityName) {
        try {
            // Nothing is dispatched until setEventBusMsg has stored a message.
            if (null == event) return;
            // The comparison uses getSimpleName, so callers must pass the simple class name. Any
            // other name skips both delegate checks and dispatch proceeds; a null name throws
            // inside the try and is only printed.
            if (activityName.equals(TripOrderActivity.class.getSimpleName())) {
                if (mOnTripOrderMQttDelegate == null) return;
            } else if (activityName.equals(OrderTravelMapFragment.class.getSimpleName())) {
                if (mOnOrderTravelMapFragmentMQttDelegate == null) return;
            }

            PicketEntity picketEntity = null;

            // Each known topic tag maps to a distinct code. For example, "/carOrder/taxi/arrive"
            // yields 25, which falls in the 21 to 26 arrive group below. Unknown tags yield -1,
            // which matches no case, so the call does nothing.
            int eventType= switch (event.getTag()) {
                case "DEVICE_MQTT_ERROR" -> 53;
                case "/mapService/passenger/uploadGps" -> 54;
                case "/carOrder/exp/dispatch/instantOrder" -> 55;
                case "/carOrder/specialCar/dispatch/instantOrder" -> 56;
                case "/carOrder/expreserve/dispatch/reserveOrder" -> 57;
                case "/carOrder/specialCarreserve/dispatch/reserveOrder" -> 58;
                case "/carOrder/taxi/dispatch/instantOrder" -> 59;
                case "/carOrder/passenger/prePaySuccess" -> 60;
                case "/carOrder/exp/systemCancel" -> 14;
                case "/carOrder/specialCar/systemCancel" -> 15;
                case "/carOrder/taxi/systemCancel" -> 16;
                case "/carOrder/chartered/systemCancel" -> 17;
                case "/carOrder/expreserve/start" -> 18;
                case "/carOrder/specialCarreserve/start" -> 19;
                case "/carOrder/charteredbus/start" -> 20;
                case "/carOrder/exp/arrive" -> 21;
                case "/carOrder/expreserve/arrive" -> 22;
                case "/carOrder/specialCar/arrive" -> 23;
                case "/carOrder/specialCarreserve/arrive" -> 24;
                case "/carOrder/taxi/arrive" -> 25;
                case "/carOrder/charteredbus/arrive" -> 26;
                case "/carOrder/exp/startCharge" -> 27;
                case "/carOrder/expreserve/startCharge" -> 28;
                case "/carOrder/expappoint/startCharge" -> 29;
                case "/carOrder/specialCar/startCharge" -> 30;
                case "/carOrder/specialCarreserve/startCharge" -> 31;
                case "/carOrder/specialCarappoint/startCharge" -> 32;
                case "/carOrder/taxi/startCharge" -> 33;
                case "/carOrder/charteredbus/startCharge" -> 34;
                case "/carOrder/exp/stopCharge" -> 35;
                case "/carOrder/expreserve/stopCharge" -> 36;
                case "/carOrder/expappoint/stopCharge" -> 37;
                case "/carOrder/specialCar/stopCharge" -> 38;
                case "/carOrder/specialCarreserve/stopCharge" -> 39;
                case "/carOrder/specialCarappoint/stopCharge" -> 40;
                case "/carOrder/taxi/stopCharge" -> 41;
                case "/carOrder/charteredbus/stopCharge" -> 42;
                case "/carOrder/exp/confirmCharge" -> 43;
                case "/carOrder/expreserve/confirmCharge" -> 44;
                case "/carOrder/expappoint/confirmCharge" -> 45;
                case "/carOrder/specialCar/confirmCharge" -> 46;
                case "/carOrder/specialCarreserve/confirmCharge" -> 47;
                case "/carOrder/specialCarappoint/confirmCharge" -> 48;
                case "/carOrder/taxi/confirmCharge" -> 49;
                case "/carOrder/charteredbus/confirmCharge" -> 50;
                case "/carOrder/exp/flushprice" -> 51;
                case "/carOrder/specialCar/flushprice" -> 52;
                case "/carOrder/exp/driverCancel" -> 0;
                case "/carOrder/expreserve/driverCancel" -> 1;
                case "/carOrder/expappoint/driverCancel" -> 2;
                case "/carOrder/specialCar/driverCancel" -> 3;
                case "/carOrder/specialCarreserve/driverCancel" -> 4;
                case "/carOrder/specialCarappoint/driverCancel" -> 5;
                case "/carOrder/taxi/driverCancel" -> 6;
                case "/carOrder/exp/userCancel" -> 7;
                case "/carOrder/expreserve/userCancel" -> 8;
                case "/carOrder/expappoint/userCancel" -> 9;
                case "/carOrder/taxi/userCancel" -> 10;
                case "/carOrder/specialCar/userCancel" -> 11;
                case "/carOrder/specialCarreserve/userCancel" -> 12;
                case "/carOrder/specialCarappoint/userCancel" -> 13;
                default -> -1;
            };
            // Codes 0 to 6 are driver cancels, 7 to 13 passenger cancels and 14 to 17 system
            // cancels, passed to the fragment with serverType 0, 1 and -1 respectively.
            switch (eventType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6: {
                    //司机取消订单
                    mOnOrderTravelMapFragmentMQttDelegate.cancelOrderRemind(event, "您取消订单了", 0);
                    break;
                }
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13: {
                    //乘客取消订单
                    mOnOrderTravelMapFragmentMQttDelegate.cancelOrderRemind(event, "乘客取消订单了", 1);
                    break;
                }
                case 14:
                case 15:
                case 16:
                case 17: {
                    //系统取消订单
                    mOnOrderTravelMapFragmentMQttDelegate.cancelOrderRemind(event, "系统取消订单了", -1);
                    break;
                }

                case 18://快车预约小单开始
                case 19://专车预约小单开始
                case 20: {//包车小单开始
                    // The payload is decoded as OrderRunningState, and only its orderStatus is
                    // forwarded to the activity.
                    picketEntity = (PicketEntity) event.getObject();
                    OrderRunningState orderRunningState = picketEntity.getDataBean(OrderRunningState.class);
                    mOnTripOrderMQttDelegate.chaneState(orderRunningState.getOrderStatus());
                    break;
                }
                case 21://快车即时小单到达上车点
                case 22://快车预约小单到达上车点
                case 23://专车即时小单到达上车点
                case 24://专车预约小单到达上车点
                case 25://出租车小单到达上车点
                case 26: {//包车小单到达上车点
                    picketEntity = (PicketEntity) event.getObject();
                    TravelOrder arriveTravelOrder = picketEntity.getDataBean(TravelOrder.class);
                    // The order update and then the prepay prompt run only when the payload
                    // decodes to a TravelOrder. The state change below runs either way.
                    if (arriveTravelOrder != null) {
                        mOnTripOrderMQttDelegate.updateOrderTravel(arriveTravelOrder);
                        mOnOrderTravelMapFragmentMQttDelegate.userPrePay();
                    }
                    OrderRunningState arriveState = picketEntity.getDataBean(OrderRunningState.class);
                    mOnTripOrderMQttDelegate.chaneState(arriveState.getOrderStatus());
                    break;
                }
                case 27://快车即时小单开始计费
                case 28://快车预约小单开始计费
                case 29://快车约车小单开始计费
                case 30://专车即时小单开始计费
                case 31://专车预约小单开始计费
                case 32://专车约车小单开始计费
                case 33://出租车小单开始计费
                case 34: {//包车小单开始计费
                    picketEntity = (PicketEntity) event.getObject();
                    OrderRunningState startCharge = picketEntity.getDataBean(OrderRunningState.class);
                    mOnTripOrderMQttDelegate.chaneState(startCharge.getOrderStatus());
                    break;
                }
                case 35://1快车即时小单停止计费
                case 36://2快车预约小单停止计费
                case 37://3快车约车小单停止计费
                case 38://4专车即时小单停止计费
                case 39://5专车预约小单停止计费
                case 40://6专车约车小单停止计费
                case 41://7出租车小单停止计费
                case 42: {//8包车小单停止计费
                    picketEntity = (PicketEntity) event.getObject();

                    // Stopping charge ends the active trip locally. The stored order id is emptied
                    // and GPS upload is turned off before the final order and state are handed to
                    // the activity.
                    OrderInterfaceManager.getInstance().setOrderId("");
                    DeviceInfo.isUpGps = false;
                    TravelOrder stopChargeTravelOrder = picketEntity.getDataBean(TravelOrder.class);
                    mOnTripOrderMQttDelegate.updateOrderTravel(stopChargeTravelOrder);
                    OrderRunningState stopRunningState = picketEntity.getDataBean(OrderRunningState.class);
                    mOnTripOrderMQttDelegate.chaneState(stopRunningState.getOrderStatus());
                    break;
                }
                case 43://快车即时小单确认计费
                case 44://快车预约小单确认计费
                case 45://快车约车小单确认计费
                case 46://专车即时小单确认计费
                case 47://专车预约小单确认计费
                case 48://专车约车小单确认计费
                case 49://出租车小单确认计费
                case 50: {//包车小单确认计费
                    picketEntity = (PicketEntity) event.getObject();
                    // The decoded charge response goes to the fragment, which opens the trip end
                    // screen with it.
                    OrderConfirmChargeResp chargeRes = picketEntity.getDataBean(OrderConfirmChargeResp.class);
                    mOnOrderTravelMapFragmentMQttDelegate.startOrderTravelEndActivity(chargeRes);
                    break;
                }
                case 51://flushprice 快车实时价格
                case 52: {  //专车实时价格
                    picketEntity = (PicketEntity) event.getObject();
                    // A missing payload skips the price callback instead of decoding.
                    if (picketEntity != null) {
                        TravelOrder travelOrder = picketEntity.getDataBean(TravelOrder.class);
                        mOnOrderTravelMapFragmentMQttDelegate.realTimePrice(travelOrder);
                    }
                    break;
                }
                case 53: {//MQTT设备错误
                    picketEntity = (PicketEntity) event.getObject();
                    // Codes -17001 and -19701 both show the warning dialog, but only -17001 first
                    // clears the traveling flag and the order id. Code -17002 instead asks the
                    // activity to fetch the running order, and any other code does nothing.
                    if ((picketEntity.getCode() == -17001) || (picketEntity.getCode() == -19701)) {
                        if (picketEntity.getCode() == -17001) {
                            DeviceInfo.isTraveling = false;
                            OrderInterfaceManager.getInstance().setOrderId("");
                        }
                        mOnTripOrderMQttDelegate.showWarnDialog(picketEntity);
                    } else if ((picketEntity.getCode() == -17002)) {
                        mOnTripOrderMQttDelegate.getRunningOrder();
                    }
                    break;
                }
                case 54: {
                    PicketEntity mqtt_map_passenger_gps_upload = (PicketEntity) event.getObject();
                    // The passenger GPS upload tag only asks the fragment to reset the passenger
                    // marker.
                    mOnOrderTravelMapFragmentMQttDelegate.resetPassengerMarker();
                    break;
                }
                case 55://快车调度即时单
                case 56://专车调度即时单
                case 57://快车调度预约单
                case 58://专车调度预约单
                case 59: {//出租车调度即时单
                    // Dispatch tags for new orders are logged with the traveling flag and whether
                    // the token is empty. This branch invokes neither delegate.
                    LogUtil.save("行程中来单了", "订单信息======>" + DeviceInfo.isTraveling + "====>" + TextUtils.isEmpty(DeviceInfo.getToken()));
                    if (!DeviceInfo.isTraveling) {
                        if (TextUtils.isEmpty(DeviceInfo.getToken())) {
                        }
                    }
                    break;
                }
                case 60:
                    // Prepay success is forwarded to the fragment without decoding any payload.
                    mOnOrderTravelMapFragmentMQttDelegate.prePaySuc();
                    break;
            }
        } catch (Exception e) {
            // Any exception from a cast, payload decoding or a callback is printed and swallowed,
            // so the caller gets no signal that dispatch failed.
            e.printStackTrace();
        }
    }

    /**
     * Must be called before handlerMQttEvent. The new message replaces any earlier one.
     */
    public void setEventBusMsg(EventBusMsg msg) {
        event = msg;
    }

    /**
     * Registering null makes handlerMQttEvent return early when it is called with the activity's
     * simple name.
     */
    public void setOnTripOrderTripOrderActivityMQttDelegate(IOnTripOrderTripOrderActivityMQttDelegate OnTripOrderActivityMQttDelegate) {
        this.mOnTripOrderMQttDelegate = OnTripOrderActivityMQttDelegate;
    }

    /**
     * Registering null makes handlerMQttEvent return early when it is called with the fragment's
     * simple name.
     */
    public void setOnOrderTravelMapFragmentMQttDelegate(IOnOrderTravelMapFragmentMQttDelegate onOrderTravelMapFragmentMQttDelegate) {
        this.mOnOrderTravelMapFragmentMQttDelegate = onOrderTravelMapFragmentMQttDelegate;
    }


    /**
     * Returns the registered fragment callbacks, or null if none were set.
     */
    public IOnOrderTravelMapFragmentMQttDelegate getOnOrderTravelMapFragmentMQttDelegate() {
        return mOnOrderTravelMapFragmentMQttDelegate;
    }


    /**
     * Returns the registered activity callbacks, or null if none were set.
     */
    public IOnTripOrderTripOrderActivityMQttDelegate getOnTripOrderMQttDelegate() {
        return mOnTripOrderMQttDelegate;
    }
}
