/*
 * Callbacks for a notice list: getList delivers the fetched entries and getListFail reports that
 * fetching them failed.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.http.OrderMessageResp;

import java.util.List;

public interface OrderMessageView extends BaseMvpView {

    /**
     * 显示通知列表
     *
     * @param orderMessageResps
     */
    void getList(List<OrderMessageResp> orderMessageResps);

    /**
     * 获取通知列表失败
     */
    void getListFail();

}
