/*
 * Backs the screen shown after a membership payment succeeds. It uploads a referrer phone number,
 * loads the purchase details for an order and the area's price rule, and builds partly coloured
 * text. Requests go through ContractModel to paths resolved by AccessLayerHostNew. Each result
 * reaches ContractPlaySucView only while a view is attached.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;
import com.pellatia.lanbedor.feature.bean.respbean.PaySucDetails;
import com.pellatia.lanbedor.feature.model.ContractModel;
import com.pellatia.lanbedor.feature.view.ContractPlaySucView;

public class ContractPaySucPresenter extends BaseMvpPresenter<ContractPlaySucView> {

    private ContractModel model;

    public ContractPaySucPresenter() {
        model = new ContractModel();
    }

    /**
     * 上传推荐人手机号
     * @param object
     */
    public void uploadRecommendPhone(Context context , JsonObject object){
        String url = "/driver/vip/vipRecommenRecord";
        // The whole envelope goes to switchPayScu, so the view itself must check the server code
        // and message.
        model.uploadRecommendPhone(context, AccessLayerHostNew.getInstance().getUrl(url), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if(getView() != null) {
                    getView().switchPayScu(picketEntity);
                }
            }
            @Override
            public void failed(int code, String message) {
                super.failed(code, message);
                // A failure code of -1 produces no toast; any other code shows its message.
                if (code != -1){
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    public void getPayScuDetails(Context context , String orderId){
        String url = "/driver/vip/vipBuySuccess";
        JsonObject object = new JsonObject();
        // The body pairs the signed-in user id from DeviceInfo with the order id being confirmed.
        object.addProperty("id", DeviceInfo.getUserId());
        object.addProperty("orderId", orderId);
        model.getPayScuDetails(context, AccessLayerHostNew.getInstance().getUrl(url), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                PaySucDetails paySucDetails = picketEntity.getDataBean(PaySucDetails.class);
                if(getView() != null) {
                    getView().initPaySucDetails(paySucDetails);
                }
            }
        });
    }
    /**
     * 获取规则详情
     * @param context
     */
    public void getDriverVipRule(Context context) {
        JsonObject jsonObject = new JsonObject();
        // getCurrentLocation must return a location here, since its area code is read without a
        // null check.
        jsonObject.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
        // isBuyVipTime is 1 on this screen; ContractPresenter sends 0 to the same rule endpoint.
        jsonObject.addProperty("isBuyVipTime",1);
        String url = "/driver/vip/priceRuleDetails";
        model.getDriverVipDetail(context, AccessLayerHostNew.getInstance().getUrl(url), jsonObject, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipRule driverVipRule = picketEntity.getDataBean(DriverVipRule.class);
                if (getView() != null) {
                    getView().getDriverVipRule(driverVipRule);
                }
            }
        });
    }

    /**
     * Colours the text from startLength to its end with the colour resource colorInt. For example,
     * a 10-character text with startLength 4 colours characters 4 through 9. startLength must lie
     * between 0 and the text length, or setSpan throws.
     */
    public SpannableStringBuilder getEndAndressText(Context context, int startLength, String textStr, int colorInt) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorInt));
        builder.setSpan(redSpan, startLength, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

}
