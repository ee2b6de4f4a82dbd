package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.lanbedor.order.bean.resp.OrderTransportLocationResp;

public interface OrderTransportView extends BaseMvpView {

    /**
     * 定位加载成功
     *
     * @param locationResp
     */
    void refreshLocationScu(OrderTransportLocationResp locationResp);

    /**
     * changeQueuingStatue and workOnline both receive the driver status as a plain int.
     */
    void changeQueuingStatue(int driverStatus);

    /**
     * 收起营运界面和选择推荐点界面
     *
     * @param driverStatus
     */
    void workOnline(int driverStatus);

    /**
     * 获取网约或顺路详情成功
     *
     * @param rsp
     */
    void busCarOrderDetailSuccess(BusCarOrderDetailResp rsp, int originType);

    /**
     * 获取网约或顺路详情失败
     *
     * @param type
     * @param message
     */
    void busCarOrderDetailFailed(int type, String message);

    /**
     * 顺路开始出行完成
     *
     * @param type
     * @param msg
     */
    void busCarStartTravelComplete(int type, String msg);

    /**
     * 完成订单的时候
     *
     * @param rsp
     */
    void busCarOrderComplete(BusCarOrderDetailResp rsp, int type, String msg);
}
