/*
 * Holds a nested view contract through which a presenter delivers the full along-the-way order
 * list response.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.resp.BusCarOrderListResp;

public interface OrderBusCarView {
    interface OrderPoolView extends BaseMvpView {
        /**
         * 获取顺路单列表
         * @param rsp
         */
        void busCarOrderList(BusCarOrderListResp rsp);
    }
}
