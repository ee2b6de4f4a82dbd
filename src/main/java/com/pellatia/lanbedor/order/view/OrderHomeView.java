/*
 * Callbacks a presenter uses to update the order home screen. They deliver the running order or
 * its failure, a notice, new messages, advertisement info, the module version check, red-dot read
 * status, driver reminder data, and driver detail data or its failure.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.resp.NoticeResp;
import com.pellatia.lanbedor.order.bean.eventbus.OrderUpdateRedDotEvent;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.OrderAdvertisementResp;
import com.pellatia.lanbedor.order.bean.http.OrderNewMessageResp;
import com.pellatia.lanbedor.order.bean.req.AppModuleResp;
import com.pellatia.lanbedor.order.bean.resp.OldTipBean;

import java.util.List;

public interface OrderHomeView extends BaseMvpView {

    /**
     * getRunningOrder and getRunningOrderFail form a success and failure pair for fetching the
     * current order; the view gets one or the other.
     */
    void getRunningOrder(TravelOrder travelOrder);

    void getRunningOrderFail();

    /**
     * 检查余额失败时获取通知
     *
     * @param noticeResp
     */
    void getNotice(NoticeResp noticeResp);

    /**
     * Delivers new messages as a list of entries rather than one response object.
     */
    void getNewMessage(List<OrderNewMessageResp> bean);

    /**
     * 获取广告位成功
     * @param bean
     */
    void getAdvertisementInfo(OrderAdvertisementResp bean);

    /**
     * 检查app版本成功
     * @param bean
     */
    void checkModuleVersionResult(AppModuleResp bean);

    /**
     * 通知事件
     *
     * @param bean
     */
    void modifyReadingStatus(OrderUpdateRedDotEvent bean);

    /**
     * 获取提醒司机数据
     */
    void getRemindDriver(OldTipBean bean);

    /**
     * 获取司机数据成功
     *
     * @param detailInfo
     * @param isUpdate
     */
    void getDetailInfoSuccess(DetailInfoResp detailInfo, boolean isUpdate);

    /**
     * 获取司机数据失败
     */
    void getDetailInfoFailure();

}
