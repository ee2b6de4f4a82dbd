/*
 * Drives the reservation order pool screen: it fetches the pool list over HTTP and grabs a
 * reservation order over MQTT. The list request goes through OrderPoolModel, and when a response
 * arrives it ends in callBackOrderPoolListResult with a list that may be empty. HTTP failures map
 * the error code to a flag telling the view whether to clear its data. Grabbing builds an
 * OrderComingResp that carries only the order type and hands it, with the RobOrder, to
 * MqttManager, which only logs the publish outcome.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.OrderPoolRespBean;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.order.bean.http.OrderPoolReq;
import com.pellatia.lanbedor.order.bean.http.OrderPoolResp;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.model.OrderPoolModel;
import com.pellatia.lanbedor.order.view.OrderPoolView;

import java.util.ArrayList;
import java.util.List;

public class OrderPoolPresenter extends BaseMvpPresenter<OrderPoolView> {

    private Gson gson = new Gson();
    private OrderPoolModel orderPoolModel;
    {
        orderPoolModel = new OrderPoolModel();
    }


    /**
     * 获取预约单池列表
     *
     * @param context
     * @param orderPoolReq
     */
    public void getrOrderPoolListInfo(Context context, OrderPoolReq orderPoolReq) {
        String url = OrderUrlManager.getInstance().getOrderPoolListUrl();
        if (null == orderPoolModel) {
            orderPoolModel = new OrderPoolModel();
            return;
        }
        // The model receives a null context here rather than the context argument.
        orderPoolModel.getOrderPoolList(null, AccessLayerHostNew.getInstance().getUrl(url), orderPoolReq, new OnResponeListener<PicketEntity>() {

            @Override
            public void success(PicketEntity deResponse) {
                List<OrderPoolRespBean> list = new ArrayList<>();
                try {
                    // A response code other than 1 shows the server message as a toast and still
                    // delivers an empty list to the view.
                    if (deResponse.getCode() == 1) {
                        OrderPoolResp orderPoolResp = deResponse.getDataBean(OrderPoolResp.class);
                        if (orderPoolResp != null) {
                            // Pool entries come from the reserveOrderPassengerVOs field of the
                            // response; a null or empty field leaves the list empty.
                            List<OrderPoolRespBean> orderPoolRespBeanList = orderPoolResp.getReserveOrderPassengerVOs();
                            if (orderPoolRespBeanList != null && orderPoolRespBeanList.size() > 0) {
                                list.addAll(orderPoolRespBeanList);
                            }
                        }
                    } else {
                        ToastUtils.showToast(deResponse.getMsg());
                    }

                } catch (Exception e) {
                    // Parse errors are swallowed so the view still receives the list built so far.
                    e.printStackTrace();
                }
                if (getView() != null) {
                    getView().callBackOrderPoolListResult(list);
                }
            }

            @Override
            public void failed(PicketEntity picketEntity) {
                super.failed(picketEntity);
            }

            @Override
            public void failed(int error, String msg) {
                super.failed(msg);

                boolean isNeedClearData;
                // Error codes -19204, -17012 and -3 ask the view to clear its data, and any other
                // code keeps what is shown. For example, error -3 gives callBackErrorResult(true)
                // and error -1 gives false.
                switch (error) {
                    case -19204:
                        isNeedClearData = true;
                        break;
                    case -17012:
                        isNeedClearData = true;
                        break;
                    case -3:
                        isNeedClearData = true;
                        break;
                    default:
                        isNeedClearData = false;
                }
                if (getView() != null) {
                    getView().callBackErrorResult(isNeedClearData);
                }
            }
        });
    }


    /**
     * 预约单池界面抢单操作
     */
    public void reservationRobOrder(Context context, String orderType, RobOrder robOrder) {
        OrderComingResp orderComingResp = new OrderComingResp();
        // The order type string is converted with StringUtils.stringToInt, and it is the only
        // field set on this OrderComingResp.
        orderComingResp.setOrderType(StringUtils.stringToInt(orderType));
        // Success and the string failure are only logged, and the PicketEntity failure is ignored,
        // so the view gets no result from this call.
        MqttManager.getInstance().robOrder(orderComingResp, robOrder, new MQTTService.PublishMessageCallback() {
            @Override
            public void onSuccess(String topic) {
                LogUtil.w("推送抢预约单成功");
            }

            @Override
            public void onFailed(String throwable, String topic) {
                LogUtil.w("推送抢预约单失败");
            }

            @Override
            public void onFailed(PicketEntity picketEntity) {

            }
        });
    }
}
