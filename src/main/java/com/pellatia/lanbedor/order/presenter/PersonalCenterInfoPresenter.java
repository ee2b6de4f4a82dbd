/*
 * Supplies the personal-center screen with a locally built item list, a city configuration fetched
 * from the server, and an intoHome call. A successful intoHome sends the view on to the order
 * transport screen. The item list comes back synchronously from the model. The other two answer
 * through listeners, and each listener checks that a view is still attached.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.PersonalCenterInfo;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;
import com.pellatia.lanbedor.order.contract.PersonalCenterInfoContract;
import com.pellatia.lanbedor.order.model.PersonalCenterInfoModel;

import java.util.List;

public class PersonalCenterInfoPresenter extends PersonalCenterInfoContract.AbsPersonalCenterInfoPresenter{

    private PersonalCenterInfoModel model = new PersonalCenterInfoModel();

    @Override
    public void requestGetPersonalCenterInfo(Context context,DetailInfoResp personalInfo) {
        // The list is built synchronously on the calling thread from the supplied detail info, and
        // no listener is involved.
        List<PersonalCenterInfo> personalCenterInfos = model.requestGetPersonalCenterInfo(context,personalInfo);
        if(getView() != null){
            getView().callBackPersonalCenterInfo(personalCenterInfos);
        }
    }

    @Override
    public void getCityConiguration(Context context, int coniguratType) {
        // coniguratType is not passed to the model. It is only echoed back with the result so the
        // view knows which request answered.
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/cityConiguration/select");
        model.getCityConiguration(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                OrderMyFragmentResp data = entity.getDataBean(OrderMyFragmentResp.class);
                if (getView() != null) {
                    getView().getCityConigurationResult(data,coniguratType);
                }
            }
            @Override
            public void failed(int code, String desc) {
                if (getView() != null) {
                    // A failure is reported as a null result with the same type, so the view must
                    // treat null as no configuration.
                    getView().getCityConigurationResult(null,coniguratType);
                }
            }
        });
    }
    /**
     * 进入首页
     */
    @Override
    public void intoHome(Context context) {
        String url = AccessLayerHostNew.getInstance().getUrl("/carSupplier/driver/head/intoHome");
        // The request is sent with a null body. Only success is overridden, so a failure never
        // calls the view and no navigation happens.
        RetrofitHelper.getInstance().get(context, url, null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {

                if (getView() != null) {
                    getView().jumpOrderTransportActivity();
                }

            }
        }, true, true);
    }
}
