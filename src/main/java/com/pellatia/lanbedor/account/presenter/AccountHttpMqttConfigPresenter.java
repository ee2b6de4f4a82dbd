/*
 * Fetches the HTTP and the MQTT load-balancing settings and stores each in the AccessLayerHostNew
 * singleton, so later requests use them. The HTTP result is also passed to the attached
 * AccountMqttHttpView. The MQTT result instead triggers a connect on the MQTTService singleton,
 * after the new data has been stored. Both methods act only when the response carries a UserResp;
 * otherwise nothing happens.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.model.AccountLoginOrHttpOrMqttModle;
import com.pellatia.lanbedor.account.view.AccountMqttHttpView;

//获取mqtt 和http 配置
public class AccountHttpMqttConfigPresenter extends BaseMvpPresenter<AccountMqttHttpView> {
    /**
     * Shared by both configuration requests.
     */
    private AccountLoginOrHttpOrMqttModle model = new AccountLoginOrHttpOrMqttModle();


    public void getHttpConfig(Context context) { //获取短链配置
        if (model != null) {
            model.getHttoCinfig(context, AccessLayerHostNew.getInstance().getUrl("/driver/loadBalance", true), null, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity entity) {
                    UserResp userResp = entity.getDataBean(UserResp.class);
                    if (userResp != null) {
                        // The settings are stored before the view is told, so when getHttpConfig
                        // runs on the view the new HTTP settings are already in place.
                        AccessLayerHostNew.getInstance().setHTTPDate(userResp);
                        if (null != getView()) {
                            getView().getHttpConfig();
                        }
                    }
                }
            });
        }
    }

    public void getMqttConfig(Context context) { //获取推送配置
        if (model != null) {
            model.getMqttConfig(context, AccessLayerHostNew.getInstance().getUrl("/im/loadBalance", true), null, new OnResponeListener<PicketEntity>() {
                @Override
                public void success(PicketEntity entity) {
                    UserResp userResp = entity.getDataBean(UserResp.class);
                    if (userResp != null) {
                        AccessLayerHostNew.getInstance().setMQttData(userResp);
                        // connect is called only after setMQttData, so the connection is opened
                        // with the settings just received.
                        MQTTService.getInstance().connect();
                    }
                }
            });
        }
    }
}
