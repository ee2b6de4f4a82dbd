/*
 * Publishes order actions over MQTT through MqttManager: cancelling a call and grabbing an
 * incoming order. Neither method reports success to the view; only a grab failure that carries a
 * message reaches OrderRobView.robErr.
 */
package com.pellatia.lanbedor.order.presenter;

import android.util.Log;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.view.OrderRobView;

public class OrderRobPresenter extends BaseMvpPresenter<OrderRobView> {




    public OrderRobPresenter() {

    }

    /**
     * 取消呼叫
     * */
    public void cancelOrder(OrderCancelId orderCancelId) {
        // A null cancel id sends nothing, and all publish results are ignored.
        if(orderCancelId != null){
            MqttManager.getInstance().cancelOrder(orderCancelId, new MQTTService.PublishMessageCallback() {
                @Override
                public void onSuccess(String topic) {
                }

                @Override
                public void onFailed(String throwable, String topic) {
                }

                @Override
                public void onFailed(PicketEntity picketEntity) {
                }
            });
        }
    }

    /**
     * 处理抢单业务
     *
     * */
    public void robOrder(OrderComingResp orderComingResp) {
        // The current position is read using the application context. When OrderUtils returns no
        // point, the grab is skipped without any view callback.
        Point position = OrderUtils.getPoint(AppUtils.getAppContext());
        if (position!=null) {
            RobOrder robOrder = new RobOrder();
            // The RobOrder carries only the order id and the position, while the full
            // OrderComingResp is passed separately to MqttManager.
            robOrder.setOrderId(orderComingResp.getOrderId());
            robOrder.setPosition(position);//位置信息
            Log.d("OrderRobPresenter", "robOrder");
            MqttManager.getInstance().robOrder(orderComingResp, robOrder, new MQTTService.PublishMessageCallback() {
                @Override
                public void onSuccess(String topic) {
                }

                @Override
                public void onFailed(String message, String topic) {
                    if (getView() != null) {
                        getView().robErr(message, topic);
                    }
                }

                @Override
                public void onFailed(PicketEntity picketEntity) {

                }
            });
        }
    }
}
