/*
 * Drives the complete-info screen: it loads the driver's registration info and submits it for
 * audit. Both requests go through AccountCompleteInfoModle with URLs built by AccessLayerHostNew.
 * The submit path also records an analytics event through SensorsDataHelper for both success and
 * failure.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.model.AccountCompleteInfoModle;
import com.pellatia.lanbedor.account.view.AccountCompleteInfoView;

/**
 * Describe: 完善信息Presenter
 * <p>
 */
public class AccountCompleteInfoPresenter extends BaseMvpPresenter<AccountCompleteInfoView> {

    private AccountCompleteInfoModle model = new AccountCompleteInfoModle();

    /**
     * 获取基础信息
     *
     * @param context
     */
    public void getBasicInfo(Context context) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/getDriverRegisterInfo");
        model.getBasicInfo(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A null entity counts as a failed request, while a parsed entity with no data
                // bean shows the server message through getBasicInfo instead.
                if (picketEntity == null) {
                    if (getView() != null)
                        getView().reqFailed();
                    return;
                }

                AccountBasicInfoResp accountBasicInfoResp = picketEntity.getDataBean(AccountBasicInfoResp.class);
                if (accountBasicInfoResp == null) {
                    if (getView() != null)
                        getView().getBasicInfo(null, picketEntity.getMsg());
                } else {
                    if (getView() != null)
                        getView().getBasicInfo(accountBasicInfoResp, null);
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                // A request failure reaches reqFailed without its message.
                if (getView() != null)
                    getView().reqFailed();
            }
        });

    }

    public void getSubmitAudit(Context context) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/submitAuditApply");
        model.getSubmitAudit(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Records the submission as successful, with an empty message, before checking the
                // view, so the event is sent even if the view has detached.
                SensorsDataHelper.getInstance().SubmitExamine(true, "");
                // auditSuccess serves both outcomes, and a null argument means the audit request
                // succeeded.
                if (getView() != null)
                    getView().auditSuccess(null);
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                // The failure message goes first to the analytics event and then to auditSuccess,
                // where a non-null value signals failure.
                SensorsDataHelper.getInstance().SubmitExamine(false, msg);
                if (getView() != null)
                    getView().auditSuccess(msg);
            }
        });
    }
}
