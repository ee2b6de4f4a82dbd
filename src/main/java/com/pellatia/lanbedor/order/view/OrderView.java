/*
 * Groups the bus-car view contracts: publishing a line, browsing the pool, acting on an order,
 * operating on its details, and reading its status from a message. Each nested interface extends
 * BaseMvpView, so an implementation also takes that base's callbacks. Several contracts share
 * callback names and parameters, such as busCarOrderDetailSuccess and busCarQRCodeComplete. One
 * screen can therefore implement more than one contract with a single method.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.lanbedor.order.bean.resp.BusCarOrderListResp;
import com.pellatia.lanbedor.order.bean.resp.QRResp;

import java.util.List;

public interface OrderView {

    interface PublishLineView extends BaseMvpView {
        /**
         * 发布线路回调
         * @param msg
         */
        void publishLineSuccess(Object msg, int type,  String message);
    }

    interface BusCarPoolView extends BaseMvpView {

        /**
         * Receives only the inner publish-order list, not the whole response that OrderBusCarView
         * receives.
         */
        void busCarOrderList(List<BusCarOrderListResp.PublishOrderListBean> list);

        void runningOrder(TravelOrder order, int type);

        void orderDetails(TravelOrder order, int type);

        void busCarQRCodeComplete(QRResp rsp);
    }

    interface BusCarOrderView extends BaseMvpView {
        void busCarOrderDetailSuccess(BusCarOrderDetailResp rsp, int originType);

        /**
         * @param rsp
         * @param originType
         * @param message
         */
        void busCarOrderComplete(BusCarOrderDetailResp rsp, int originType, String message);

        void busCarCancelLineComplete();

        /**
         * Two overloads: one carries only the origin type and the other adds a message; an
         * implementation must provide both.
         */
        void driverAcceptComplete(int originType);
        void driverAcceptComplete(int originType, String message);
        void driverRefuseComplete();

        void busCarStartTravelComplete(int originType, String message);

        void busCarArriveDestinationComplete(int originType);

        void busCarPassengerInCarComplete(int originType);

        void busCarQRCodeComplete(QRResp rsp);
    }

    interface BusCarOrderDetailView extends BaseMvpView {
        /**
         * 司机操作成功
         */
        void driverOperationComplete();
        /**
         * 司机操作失败,不走网络异常
         */
        void driverOperationComplete(int type, String message);
    }

    interface BusCarOrderMsgView extends BaseMvpView {
        /**
         * 查询订单状态
         */
        void busCarOrderDetailSuccess(BusCarOrderDetailResp rsp, int originType);
    }
}
