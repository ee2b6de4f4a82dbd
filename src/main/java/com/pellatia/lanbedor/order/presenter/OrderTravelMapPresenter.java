/*
 * Cancels a travel order. It sends the order's id, its order type and the device's current
 * location through MqttManager, and passes the map fragment to the manager as well.
 */
package com.pellatia.lanbedor.order.presenter;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.CancelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.ui.fragment.travel.OrderTravelMapFragment;

public class OrderTravelMapPresenter extends BaseMvpPresenter {


    /**
     * 取消行程接口
     *
     * @param order
     */
    public void cancelOrder(TravelOrder order,OrderTravelMapFragment context){
        // The location is read from DeviceInfo once per field. Each field of the point holds
        // whatever location that call returned.
        CancelOrder cancelOrder=new CancelOrder(order.getOrderId());
        Point point=new Point();
        point.setAddress(DeviceInfo.getCurrentLocation().getAddress());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        point.setLocTime(DeviceInfo.getCurrentLocation().getLocTime());
        cancelOrder.setOrderType(order.getOrderType());
        cancelOrder.setPoint(point);
        MqttManager.getInstance().cancelDriverOrder(cancelOrder,context);
    }


}
