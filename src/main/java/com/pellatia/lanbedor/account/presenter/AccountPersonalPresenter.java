/*
 * Loads the driver's personal information for the "mine" screen and passes the parsed bean to the
 * view. It also broadcasts the raw response data on the default EventBus under the tag
 * "personal_info".
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.account.bean.respbean.AccountPersonalInfoResp;
import com.pellatia.lanbedor.account.dirverenum.AccountAuditStateEnum;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountPersonalModle;
import com.pellatia.lanbedor.account.view.AccountPersonalView;

import org.greenrobot.eventbus.EventBus;

/**
 * @Name AccountPersonalPresenter
 * @Description 司机我的界面相关信息presenter
 */
public class AccountPersonalPresenter extends BaseMvpPresenter<AccountPersonalView> {
    private AccountPersonalModle model = new AccountPersonalModle();

    /**
     * 获取个人信息
     *
     * @param context
     * @param isHeadIn 刷新头部
     */
    public void getPersonalInfo(final Context context, final boolean isHeadIn) {
        String url;
        // The registration-info URL is used only when DeviceInfo.auditState equals AUDIT_MODIFY
        // and a header refresh is requested. Every other combination uses the driver-info URL.
        if (DeviceInfo.auditState == AccountAuditStateEnum.AUDIT_MODIFY.getValue() && isHeadIn) {
            url = AccountUrlManager.getInstance().getRegisterInfoUrl();
        } else {
            url = AccountUrlManager.getInstance().getDriverInfoUrl();
        }
        model.getPersonalInfo(AccessLayerHostNew.getInstance().getUrl(url), context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The bean is passed to the view even when it is null.
                AccountPersonalInfoResp accountPersonalInfoResp = picketEntity.getDataBean(AccountPersonalInfoResp.class);
                if (getView() != null)
                    getView().reqInfoSuccess(accountPersonalInfoResp);
                LogUtil.i("picketEntity.getData() = " + picketEntity.getData());

                // The event is posted whether or not a view is attached. It carries the unparsed
                // data rather than the bean, so subscribers get the same payload the server sent.
                EventBusMsg eventBusMsg = new EventBusMsg();
                eventBusMsg.tag = "personal_info";
                eventBusMsg.message = picketEntity.getData();
                EventBus.getDefault().post(eventBusMsg);
            }

            @Override
            public void failed(String message) {
                // Failure skips the base handler and only calls reqFailed, so no event is posted.
                if (getView() != null)
                    getView().reqFailed();
            }
        });
    }
}
