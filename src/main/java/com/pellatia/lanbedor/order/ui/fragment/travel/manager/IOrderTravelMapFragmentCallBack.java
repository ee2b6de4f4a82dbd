/*
 * Callback a travel map fragment uses to pass the current slide state, a price string and a
 * dismiss request to its host.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel.manager;

import com.pellatia.library.appinterface.InterfaceBean.IBaseCallback;
import com.pellatia.lanbedor.order.widget.OrderSlideView;

public interface IOrderTravelMapFragmentCallBack extends IBaseCallback {
    void setCurrSlideState(OrderSlideView.SlideState slideState, boolean isFirst);
    void setPrice(String price);
    void dismiss();
}
