/*
 * Callbacks for city configuration results, with a request code where -1 means go to the
 * in-transport order page. A separate callback opens the transport order screen directly.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;

public interface OrderMyFragmentView extends BaseMvpView {
    /**
     * 获取配置文件成功
     *
     * @param orderMyFragmentResp
     * @param requestConfigData   -1表示经运营跳转到运输中订单页
     */
    void getCityConigurationResult(OrderMyFragmentResp orderMyFragmentResp, int requestConfigData);

    void jumpOrderTransportActivity();
}
