/*
 * Order detail requests. getOrderDetail forwards the caller's url and request with false as the
 * flag, while getTravelEvaluateStatus builds its own request and uses a fixed url.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.model.i.ITravelOrderDetailModle;

public class TravelOrderDetailModle extends BaseMvpModel implements ITravelOrderDetailModle {
    @Override
    public void getOrderDetail(Context context,String url, TravelOrderDetailReq req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,false);
    }

    /**
     * 获取评价状态
     * @param context
     * @param orderId
     * @param onResponeListener
     */
    @Override
    public void getTravelEvaluateStatus(Context context, String orderId, OnResponeListener onResponeListener) {
        // Wraps orderId in a JSON object with one key, orderId. With Gson, a null orderId becomes
        // a JSON null rather than a missing key. The url has no taxi or exp segment, so both
        // driver kinds share it.
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("orderId",orderId);
        RetrofitHelper.getInstance().get(context,AccessLayerHostNew.getInstance().getUrl("/carOrder/driver/comment/status"),jsonData,onResponeListener);
    }
}
