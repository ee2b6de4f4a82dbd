/*
 * Callbacks for a travel order screen: the running order, a first page of the order list, further
 * pages, and a single order's detail. Each of these four has its own failure callback.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.lanbedor.order.bean.http.OrderTravelFragmentResp;

import java.util.List;

public interface OrderTravelFragmentView extends BaseMvpView {


    void getRunningOrder(TravelOrder travelOrder);

    void getRunningOrderFail();

    void showOrderList(List<OrderTravelFragmentResp> orderListBean);

    void loadFailOrderList();

    void showMoreOrderList(List<OrderTravelFragmentResp> orderListBean);

    void loadFailMoreOrderList();

    void showOrderDetail(TravelOrder travelOrder);

    void showOrderDetailFail();

}
