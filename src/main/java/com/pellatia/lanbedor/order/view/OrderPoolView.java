/*
 * Callbacks for an order pool: the fetched list, an error flagged as network or not, and a prompt
 * to grab a reservation again.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.OrderPoolRespBean;

import java.util.List;

public interface OrderPoolView extends BaseMvpView {
    void callBackOrderPoolListResult(List<OrderPoolRespBean> result);

    void callBackErrorResult(boolean isNetWork);

    /**
     * 又去抢预约单
     */
    void callBackReservationRob();
}
