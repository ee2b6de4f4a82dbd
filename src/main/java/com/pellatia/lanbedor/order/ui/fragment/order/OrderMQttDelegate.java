/*
 * Routes one event-bus message, set beforehand with setEventBusMsg, to a listener set with
 * setOrderMQttEventListener; handlerMQttEvent reads whichever message was set last, so both
 * setters come first. Four order-match tags share one branch: it stops progress and speech, closes
 * the grab-order dialog, decodes the payload as a TravelOrder, and either reports a failed grab or
 * removes the order from the list and opens its travel screen. The FLAG_USER_CANCEL tag decodes an
 * OrderCancelId and removes that order. Any other tag, or a null message, does nothing.
 */
package com.pellatia.lanbedor.order.ui.fragment.order;

import android.text.TextUtils;

import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;

/**
 * MQtt事件分发
 */
public class OrderMQttDelegate {

    /**
     * Kept between calls, so calling handlerMQttEvent twice processes the same message twice.
     */
    private EventBusMsg event;
    private IonOrderMQttEventListener mOrderMQttEventListener;

    public void setEventBusMsg(EventBusMsg event) {
        this.event = event;
    }

    public void setOrderMQttEventListener(IonOrderMQttEventListener mOrderMQttEventListener) {
        this.mOrderMQttEventListener = mOrderMQttEventListener;
    }

    /**
     * Each listener call is guarded against a null listener, so without one this only closes the
     * dialog, shows the toast and sets DeviceInfo.isTraveling.
     */
    public void handlerMQttEvent() {
        if (event == null) return;
        switch (event.getTag()) {
            case "/carOrder/exp/orderMatch":
            case "/carOrder/specialCar/orderMatch":
            case "/carOrder/taxi/orderMatch":
            case "/carOrder/chartered/orderMatch": {
                if (mOrderMQttEventListener != null) {
                    mOrderMQttEventListener.dismissProgress();
                    mOrderMQttEventListener.stopTTS();
                }
                // Closed before the payload is inspected, so it goes away even when the payload is
                // null or empty.
                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                PicketEntity matchEntity = (PicketEntity) event.getObject();
                if (matchEntity != null) {
                    if (matchEntity.getData() != null && !TextUtils.isEmpty(matchEntity.getData())) {
                        TravelOrder runningOrder = matchEntity.getDataBean(TravelOrder.class);
                        // Code -17007 ends handling here: the message is toasted, the order is
                        // removed if it decoded, robErr gets the message and URL, and no travel
                        // screen opens.
                        if (matchEntity.getCode() == -17007) {
                            ToastUtils.showToast(matchEntity.getMsg());
                            if (mOrderMQttEventListener != null) {
                                if (runningOrder != null) {
                                    mOrderMQttEventListener.removeOrder(runningOrder.getOrderId(), false);
                                }
                                mOrderMQttEventListener.robErr(matchEntity.getMsg(), matchEntity.getUrl());
                            }
                            break;
                        }
                        // Of these three codes only 1037 has an effect, speaking the message; all
                        // three then carry on to the order handling below.
                        if (matchEntity.getCode() == 1032 || matchEntity.getCode() == 1033 || matchEntity.getCode() == 1037) {
                            if (matchEntity.getCode() == 1037 && mOrderMQttEventListener != null) {
                                mOrderMQttEventListener.playTTS(matchEntity.getMsg());
                            }
                        }
                        // A decoded order with a non-empty id is removed with isFinish false and
                        // its travel screen opens; the traveling flag is set even when no listener
                        // is attached.
                        if (runningOrder != null) {
                            if (!TextUtils.isEmpty(runningOrder.getOrderId())) {
                                if (mOrderMQttEventListener != null) {
                                    mOrderMQttEventListener.removeOrder(runningOrder.getOrderId(), false);
                                    mOrderMQttEventListener.openOrderTravelActivity(runningOrder);
                                }
                                DeviceInfo.isTraveling = true;
                            }
                        }
                    }
                }
                break;
            }
            case "FLAG_USER_CANCEL": {
                PicketEntity cancelOrderEntity = (PicketEntity) event.getObject();
                // The cancel payload carries only the order id; speech stops only when that id
                // decodes and a listener is set.
                OrderCancelId cancelOrder = cancelOrderEntity.getDataBean(OrderCancelId.class);
                if (cancelOrder != null && mOrderMQttEventListener != null) {
                    mOrderMQttEventListener.removeOrder(cancelOrder.getOrderId(), false);
                    mOrderMQttEventListener.stopTTS();
                }
                break;
            }
        }
    }

    public interface IonOrderMQttEventListener extends IOrderHandler {

        void dismissProgress();

        void openOrderTravelActivity(TravelOrder orderComingResp);

        void playTTS(String msg);

        void removeOrder(String orderId, boolean isFinish);

        void robErr(String msg, String url);

        void stopTTS();

    }
}
