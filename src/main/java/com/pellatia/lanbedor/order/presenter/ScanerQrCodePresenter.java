/*
 * Fetches meal-order expense details for a scanned station restaurant id. The request is tagged
 * with the device's current area code and coordinates from DeviceInfo. On success the parsed
 * ExpenseDetailsRsp goes to the view, and a failure triggers a separate fail callback.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.bean.req.ExpenseDetailsReq;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;
import com.pellatia.lanbedor.order.view.ScanerQrCodeView;

public class ScanerQrCodePresenter extends BaseMvpPresenter<ScanerQrCodeView> {

    public void getExpenseDetails(Context context, long stationRestaurantId) {

        ExpenseDetailsReq expenseDetailsReq = new ExpenseDetailsReq();
        expenseDetailsReq.setStationRestaurantId(stationRestaurantId);
        Point point = new Point();
        // getCurrentLocation is read three times, once per field. A null location would throw
        // here, before any request is sent.
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        expenseDetailsReq.setAreaPoint(point);
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/benefit/scaCodeOrderMeals");
        RetrofitHelper.getInstance().get(context, url, expenseDetailsReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {

                // A success with null data sends nothing to the view, neither the success callback
                // nor the fail callback.
                if (picketEntity.getData() != null) {
                    ExpenseDetailsRsp expenseDetailsRsp = picketEntity.getDataBean(ExpenseDetailsRsp.class);
                    if (getView() != null) {
                        getView().getExpenseDetailsScu(expenseDetailsRsp);
                    }
                }

            }

            @Override
            public void failed(int code, String str) {
                super.failed(code, str);
                if (getView() != null) {
                    getView().getExpenseDetailsFail();
                }
            }
        });
    }
}
