/*
 * Callbacks for route calculation success, address update success, and the running-order fetch
 * result or its failure.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;

public interface OrderTravelView extends BaseMvpView {

    void onCalculateRouteSuccess();

    void updateAddressScu();

    void getRunningOrder(TravelOrder travelOrder);

    void getRunningOrderFail();

}
