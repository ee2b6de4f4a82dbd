/*
 * Handlers for order messages: a new incoming order, and cancellation either by a sensor-event id
 * or by a cancel message.
 */
package com.pellatia.lanbedor.order.ui.fragment.order;

import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;

/**
 * MQTT消息处理接口
 */
public interface IOrderHandler {

    void robOrder(OrderComingResp resp);

    void cancelOrderForSensorEvent(int id);

    void cancelOrder(OrderCancelId bean);
}
