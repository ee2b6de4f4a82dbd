/*
 * Order callbacks in three pairs: a TravelOrderResp list or a list load failure, a TravelOrder
 * detail or a detail failure, and the running TravelOrder or a running order failure. The two
 * TravelOrder callbacks use a library bean, not a response type.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;

import java.util.List;

public interface TravelOrderView extends BaseMvpView {
    void showOrderList(List<TravelOrderResp> list);
    void showOrderDetailFail();
    void loadFailOrderList();
    void showOrderDetail(TravelOrder travelOrderDetailResp);
    void getRunningOrder(TravelOrder travelOrderDetailResp);
    void getRunningOrderFail();

}
