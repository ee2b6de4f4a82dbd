/*
 * Callbacks for a trip screen: a delayed progress dialog request plus running-order success and
 * failure.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;

public interface OrderTripView extends BaseMvpView{

    void showProgressDialogDelay();

    void getRunningOrder(TravelOrder travelOrder);

    void getRunningOrderFail();
}
