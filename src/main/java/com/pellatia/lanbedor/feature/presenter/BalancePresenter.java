/*
 * Fetches a page of balance records and routes it to either the first-page callback or the
 * load-more callback of the view. The URL comes from FeatureUrlManager and is resolved against the
 * access-layer host before the model runs the request. The result holds two record lists, and the
 * one used depends on whether the device is set up as a taxi driver. A null list becomes an empty
 * one, so the view never receives null records. Parse errors, a null bean and request failures all
 * end in onListFail.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.feature.bean.reqbean.BalanceReq;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceData;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.BalanceModel;
import com.pellatia.lanbedor.feature.view.BalanceView;

import java.util.ArrayList;
import java.util.List;

public class BalancePresenter extends BaseMvpPresenter<BalanceView> {

    private BalanceModel model = new BalanceModel();


    /**
     * isLoadMore picks the callback. With false, the records go out with the amount and deposit
     * fields for a fresh screen. With true, only the records go out, for appending.
     */
    public void getBalance(Context context, BalanceReq req, final boolean isLoadMore) {
        String url = FeatureUrlManager.getInstance().getBalanceUrl();
        model.getBalance(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // A JsonSyntaxException from getDataBean is caught here, so a malformed payload
                // becomes onListFail instead of escaping the callback.
                try {
                    BalanceData data = entity.getDataBean(BalanceData.class);
                    if (data == null) {
                        if (getView() != null) {
                            getView().onListFail();
                        }
                        return;
                    }

                    List<BalanceResp> respList;
                    // Taxi drivers read getTaxiList and all others read getExpList. For example, a
                    // taxi driver whose taxi list is null gets an empty list, and onListSuccess
                    // still runs with the amount fields.
                    if (DeviceInfo.isTaxiDriver()) {
                        if (data.getTaxiList() == null) {
                            respList = new ArrayList<>();
                        } else {
                            respList = data.getTaxiList();
                        }
                    } else {
                        if (data.getExpList() == null) {
                            respList = new ArrayList<>();
                        } else {
                            respList = data.getExpList();
                        }
                    }
                    if (getView() != null) {
                        if (isLoadMore) {
                            getView().onMoreListSuccess(respList);
                        } else {
                            getView().onListSuccess(respList, data.getAmount(), data.getDepositMoney(), data.getDepositMoneyStr());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onListFail();
                    }
                }

            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if(getView() != null){
                    getView().onListFail();
                }
            }
        });
    }
}
