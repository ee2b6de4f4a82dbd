/*
 * Sends TalkingData events for driver actions on the order travel screens, choosing the event id
 * by comparing the given slide state's value with fixed SlideState values. A null state throws. A
 * state with no matching branch sends nothing, except in travelDetail, which always sends an
 * event.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel.manager;

import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.lanbedor.order.widget.OrderSlideView;

/**
 * 类描述：
 * 网约车司机端事件统计
 */
public class StatisticsManger {
    /**
     * 进入详情小地图统计
     *
     * @param state 当前行程状态
     */
    public static void travelDetail(OrderSlideView.SlideState state) {
        // Any state other than the two checked here falls through to the 行程中 event, not only an
        // in-trip state.
        if (state.getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_qjck_xq", "去接乘客进入详情小地图");
        } else if (state.getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_zbcf_xq", "准备出发进入详情小地图");
        } else {
            TalkingDataManage.getInstace().setEvent("c_xcz_xq", "行程中进入详情小地图");
        }
    }

    /**
     * 点击导航统计
     *
     * @param state 当前行程状态
     */
    public static void starNavi(OrderSlideView.SlideState state) {
        // Only these two states are counted; a navigation click in any other state sends no event.
        if (state.getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_xcdks_dh", "行程待开始点击导航");
        } else if (state.getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_zbcf_dh", "准备出发点击导航");
        }
    }

    /**
     * 行程中点击联系乘客统计
     *
     * @param state 当前行程状态
     */
    public static void callPassengerPhone(OrderSlideView.SlideState state) {
        // The event is counted only in the ARRIVE_END state.
        if (state.getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_xcz_lxck", "点击联系乘客");
        }
    }

    /**
     * 取消订单统计
     *
     * @param state 当前行程状态
     */
    public static void cancelOrderTravel(OrderSlideView.SlideState state) {
        // Cancels are counted for three states; a cancel in any other state is not recorded.
        if (state.getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_xcdks_qxdd", "行程待开始取消订单");
        } else if (state.getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_qjck_qxdd", "去接乘客取消订单");
        } else if (state.getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
            TalkingDataManage.getInstace().setEvent("c_zbcf_qxdd", "准备出发取消订单");
        }
    }
}
