/*
 * Loads two order-related payloads from the access-layer host for an ExpenseDetailsView. Each
 * successful response's data is converted into a response bean and passed to the attached view.
 * getBuildOrderInfo is tried first, and if it fails, control moves to getExpenseDetails with the
 * same station restaurant id. Every callback checks getView() for null, so a response that arrives
 * with no attached view has no effect.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.resp.BuildOrderInfoRsp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.bean.req.BuildOrderInfoReq;
import com.pellatia.lanbedor.order.bean.req.ExpenseDetailsReq;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;
import com.pellatia.lanbedor.order.view.ExpenseDetailsView;

public class ExpenseDetailsPresenter extends BaseMvpPresenter<ExpenseDetailsView> {

    public ExpenseDetailsPresenter() {
    }

    /**
     * Builds the request from the restaurant id plus the device's area code, longitude and
     * latitude, then sends it as a GET. getCurrentLocation() is called separately for each of the
     * three fields.
     */
    public void getExpenseDetails(Context context, long stationRestaurantId) {
        ExpenseDetailsReq expenseDetailsReq = new ExpenseDetailsReq();
        expenseDetailsReq.setStationRestaurantId(stationRestaurantId);
        Point point = new Point();
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        expenseDetailsReq.setAreaPoint(point);
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/driver/benefit/scaCodeOrderMeals"), expenseDetailsReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity o) {
                // A success whose data is null reaches the view through neither callback, so the
                // view gets no signal at all in that case.
                if (o.getData() != null) {
                    ExpenseDetailsRsp expenseDetailsRsp = o.getDataBean(ExpenseDetailsRsp.class);
                    if(getView() != null) {
                        getView().getExpenseDetailsScu(expenseDetailsRsp);
                    }
                }
            }
            @Override
            public void failed(int code, String message) {
                super.failed(code, message);
                // This is the only place expenseDetailsFailed is reported, including when
                // getExpenseDetails runs as the fallback from a failed build-order request.
                if(getView() != null) {
                    getView().expenseDetailsFailed(code, message);
                }
            }
        }, false);
    }

    public void getBuildOrderInfo(Context context, BuildOrderInfoReq buildOrderInfoReq) {
        // A null request sends nothing and triggers no view callback.
        if (buildOrderInfoReq != null) {
            RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/driver/benefit/buildOrderInfo"), buildOrderInfoReq, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity o) {
                    if (o.getData() != null) {
                        BuildOrderInfoRsp buildOrderInfoRsp = o.getDataBean(BuildOrderInfoRsp.class);
                        if(getView() != null) {
                            getView().getBuildOrderInfoScu(buildOrderInfoRsp);
                        }
                    }
                }

                @Override
                public void failed(int code, String message) {
                    // A build-order failure is never passed to the view directly. The view learns
                    // only the outcome of the follow-up expense-details request.
                    super.failed(code, message);
                    // Fall back to loading the expense details directly
                    getExpenseDetails(context, buildOrderInfoReq.getStationRestaurantId());
                }
            });
        }
    }
}
