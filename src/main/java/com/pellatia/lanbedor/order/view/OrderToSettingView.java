/*
 * Callbacks for order-receiving settings. One reports a saved change with a message, and the other
 * shows the updated settings, using orderType to pick the take-type or operating-time panel.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.resp.OrderTakeTypeResp;

public interface OrderToSettingView extends BaseMvpView {

    /**
     * 修改成功
     */
    void saveOrderReceiveSetting(String msg);

    /**
     * @param orderTakeTypeResp 显示修改后的数据
     * @param orderType         0表示显示切换接单类型界面，1：显示切换运营接单时间界面
     */
    void showOrderReceiveSetting(OrderTakeTypeResp orderTakeTypeResp, int orderType, String msg);
}
