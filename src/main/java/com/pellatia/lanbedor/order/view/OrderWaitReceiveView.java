/*
 * Callbacks for the stages of a waiting order: completion with detail, accept, refuse, start of
 * travel, arrival, and passenger boarding. Every one except driverRefuseComplete takes an origin
 * type.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;

public interface OrderWaitReceiveView extends BaseMvpView {

    /**
     * 完成订单的时候
     * @param rsp
     */
    void busCarOrderComplete(BusCarOrderDetailResp rsp, int originType, String message);

    /**
     * 顺路接单
     * @param originType
     */
    void driverAcceptComplete(int originType);

    void driverRefuseComplete();

    void busCarStartTravelComplete(int originType, String message);

    void busCarArriveDestinationComplete(int originType);

    void busCarPassengerInCarComplete(int originType);
}
