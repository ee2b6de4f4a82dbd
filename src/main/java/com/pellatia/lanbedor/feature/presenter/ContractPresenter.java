/*
 * Loads data for the membership purchase screen (member details, area price rules and available
 * pay types) and flags taxi accounts. Each loader calls ContractModel.getDriverVipDetail, with or
 * without a JSON body, and passes the parsed bean, which may be null, to an attached ContractView.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipDetail;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipPayType;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;
import com.pellatia.lanbedor.feature.model.ContractModel;
import com.pellatia.lanbedor.feature.view.ContractView;

public class ContractPresenter extends BaseMvpPresenter<ContractView> {

    private ContractModel model;

    public ContractPresenter() {
        model = new ContractModel();
    }

    /**
     * 获取vip详情
     * @param context
     */
    public void getDriverVipDatail(Context context) {
        String url = "/driver/vip/driverVipDetails";
        // This is the body-less overload of the same model call used for the rule and pay-type
        // requests.
        model.getDriverVipDetail(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipDetail vipDetail = picketEntity.getDataBean(DriverVipDetail.class);
                if(getView() != null) {
                    getView().getDriverVipDetail(vipDetail);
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
        jsonObject.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
        // isBuyVipTime 0 here, versus 1 in ContractPaySucPresenter for the same endpoint.
        jsonObject.addProperty("isBuyVipTime",0);
        String url = "/driver/vip/priceRuleDetails";
        model.getDriverVipDetail(context, AccessLayerHostNew.getInstance().getUrl(url), jsonObject, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipRule driverVipRule = picketEntity.getDataBean(DriverVipRule.class);
                if(getView() != null) {
                    getView().getDriverVipRule(driverVipRule);
                }
            }
        });
    }

    /**
     * 获取支付方式
     * @param context
     */
    public void getDriverVipPayType(Context context) {
        String url = "/driver/vip/vipPayType";
        // Pay types are fetched through the same body-less model method as the member details;
        // only the path differs.
        model.getDriverVipDetail(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipPayType driverVipPayType = picketEntity.getDataBean(DriverVipPayType.class);
                if(getView() != null) {
                    getView().getDriverVipPayType(driverVipPayType);
                }
            }
        });
    }

    /**
     * 账号角色为出租车时通知视图
     */
    public void checkIsTaxi(){
        // The role id comes from the user_account_role preference. Only the value 300 calls
        // isTaxi; any other value leaves the view untouched.
        int accountCategoryId = SharedPreferencesUtils.getInt("user_account_role");
        if(accountCategoryId == 300){
            if(getView() != null) {
                getView().isTaxi();
            }
        }
    }
}
