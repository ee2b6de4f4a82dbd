package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * The error code here is a String, unlike the int type used in other failure callbacks.
 */
public interface OrderRobView extends BaseMvpView {
    /**
     * 抢单异常
     *
     * @param code
     * @param msg
     */
    void robErr(String code, String msg);
}
