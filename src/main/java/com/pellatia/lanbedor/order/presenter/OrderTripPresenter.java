/*
 * Drives a running trip for the trip screen: it turns slide-control stages into location-stamped
 * MQTT messages and fetches the current running order over HTTP. stateUtil builds one RobOrder
 * from the device location and the given order, picks the MQTT call by stage, then asks the view
 * for a delayed progress dialog. getRunningOrder hands the parsed order to the view and stores its
 * id in OrderInterfaceManager.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderTravelModel;
import com.pellatia.lanbedor.order.ui.activity.TripOrderActivity;
import com.pellatia.lanbedor.order.view.OrderTripView;
import com.pellatia.lanbedor.order.widget.OrderSlideView;

public class OrderTripPresenter extends BaseMvpPresenter<OrderTripView> {
    /**
     * Owns the HTTP call for the running order and is created once per presenter in the
     * constructor.
     */
    private OrderTravelModel model;
    private Context context;

    public OrderTripPresenter(Context context) {
        this.context = context;
        this.model = new OrderTravelModel();
    }

    /**
     * Only the four stages below send a message, and no stage sends one when OrderUtils.getPoint
     * returns null. runningOrder must be non-null whenever a position is found, because its id and
     * type are read.
     */
    public void stateUtil(OrderSlideView.SlideState state, TravelOrder runningOrder, TripOrderActivity activity) {
        Point position = OrderUtils.getPoint(activity);
        if (position != null) {
            RobOrder robOrder = new RobOrder();
            robOrder.setPosition(position);
            robOrder.setOrderId(runningOrder.getOrderId());
            robOrder.setOrderType(runningOrder.getOrderType());
            if (state == OrderSlideView.SlideState.WAITE_ARRIVE) {
                MqttManager.getInstance().goTopasserger(robOrder, activity);
            } else if (state == OrderSlideView.SlideState.ARRIVE_PASSENGER) {
                MqttManager.getInstance().arrivePassenger(robOrder, activity);
            } else if (state.getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
                MqttManager.getInstance().startGetMoney(robOrder, activity);
            } else if (state == OrderSlideView.SlideState.ARRIVE_END) {
                MqttManager.getInstance().stopGetMoney(robOrder, activity);
            }
        }
        // The delayed progress dialog is requested whether or not a message was sent above.
        if (getView() != null) {
            getView().showProgressDialogDelay();
        }
    }

    public void getRunningOrder(Context context) {
        String url = OrderUrlManager.getInstance().getRunningOrderUrl();
        model.getRunningOrder(AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // travelOrder may be null. The view receives it either way, but the stored order
                // id is updated only when it is not null.
                TravelOrder travelOrder = entity.getDataBean(TravelOrder.class);
                if (getView() != null) {
                    getView().getRunningOrder(travelOrder);
                }
                if (null != travelOrder) {
                    OrderInterfaceManager.getInstance().setOrderId(travelOrder.getOrderId());
                }
            }

            @Override
            public void failed(int code, String desc) {
                super.failed(code, desc);
                if (getView() != null) {
                    // Only failure code -17008 reaches the view. Other codes stop after the
                    // listener's base failed handling.
                    if (code == -17008) {
                        getView().getRunningOrderFail();
                    }
                }
            }
        }, context);
    }

}
