/*
 * Runs three independent GET checks against fixed endpoints and reports each outcome to the view,
 * tagged with an OrderCheckingFragment constant so the view can tell which check it is. No state
 * is shared, so the checks can run in any order. The listener check reports only failures to the
 * view. The account and work-status checks report both success and failure.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.lanbedor.feature.ui.improve.check.fragment.OrderCheckingFragment;
import com.pellatia.lanbedor.feature.view.OrderCheckingView;

/**
 * 订单检测
 */

public class OrderCheckingPresenter extends BaseMvpPresenter<OrderCheckingView> {

    /**
     * model模块检测监听服务是否启动
     */
    public void checkListOrder(Context context, boolean isShowWait) {
        // The client ID saved under "CLIENT_ID" is sent as mqttClientId; if none was saved, an
        // empty string is sent.
        String clintId = SharedPreferencesUtils.getString("CLIENT_ID", "");
        String path = AccessLayerHostNew.getInstance().getUrl("/driver/common/listenOrderCheck");
        JsonObject params = new JsonObject();
        params.addProperty("mqttClientId", clintId);
        // The caller's isShowWait is forwarded in the last position, where the other two checks
        // pass false.
        RetrofitHelper.getInstance().get(context, path, params, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {

            }

            @Override
            public void failed(int code, String response) {
                // The parent's failure handling runs first; the view then gets the server's
                // response text with the ORDER_LISTENER tag.
                super.failed(code, response);
                if (getView() != null) {
                    getView().checkFailed(OrderCheckingFragment.ORDER_LISTENER, response);
                }
            }
        }, false, isShowWait);
    }

    /**
     * model模块检测账户状态
     */
    public void checkAccount(Context context) {
        String path = AccessLayerHostNew.getInstance().getUrl("/driver/common/accountStatus");
        // No query parameters are sent, and the reply's data is never read: only whether the call
        // succeeded matters.
        RetrofitHelper.getInstance().get(context, path, null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                if (getView() != null) {
                    getView().checkSuc(OrderCheckingFragment.ACCOUNT);
                }
            }

            @Override
            public void failed(int code, String response) {
                super.failed(code, response);
                if (getView() != null) {
                    getView().checkFailed(OrderCheckingFragment.ACCOUNT, response);
                }
            }
        }, false, false);
    }

    /**
     * model模块检测工作状态
     */
    public void checkWorkStatus(Context context) {
        // Same shape as checkAccount, differing only in the endpoint and the START_WORK tag given
        // to the view.
        String path = AccessLayerHostNew.getInstance().getUrl("/driver/common/startWorkStatus");
        RetrofitHelper.getInstance().get(context, path, null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                if (getView() != null) {
                    getView().checkSuc(OrderCheckingFragment.START_WORK);
                }
            }

            @Override
            public void failed(int code, String response) {
                super.failed(code, response);
                if (getView() != null) {
                    getView().checkFailed(OrderCheckingFragment.START_WORK, response);
                }
            }
        }, false, false);
    }
}
