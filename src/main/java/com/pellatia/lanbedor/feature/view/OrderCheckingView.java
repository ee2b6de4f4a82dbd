/*
 * Result of checking an order: success gives the order id, and failure adds a message.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;

public interface OrderCheckingView extends BaseMvpView {

    void checkSuc(String orderId);

    void checkFailed(String orderId, String msg);

}
