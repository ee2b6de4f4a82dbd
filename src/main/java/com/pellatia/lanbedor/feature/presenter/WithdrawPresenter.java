/*
 * Drives three withdrawal steps: loading withdrawal info, checking a bank card, and submitting a
 * withdrawal. Each step goes through WithdrawModel with a path from FeatureUrlManager resolved by
 * AccessLayerHostNew. Success handlers read the response code where it matters and route results
 * to separate WithdrawView callbacks. Transport failures run the base failed handler and then a
 * fail callback. Exceptions thrown while decoding are caught, printed, and reported to the view as
 * failures.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.bean.respbean.AccountBankCheckResp;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.bean.respbean.WithdrawInfo;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.WithdrawModel;
import com.pellatia.lanbedor.feature.view.WithdrawView;

public class WithdrawPresenter extends BaseMvpPresenter<WithdrawView> {

    /**
     * One model instance per presenter, shared by all three requests.
     */
    private WithdrawModel model = new WithdrawModel();

    public void getWithdrawInfo(Context context) {
        String api = FeatureUrlManager.getInstance().getWithdrawInfoUrl();
        String url = AccessLayerHostNew.getInstance().getUrl(api);
        model.getWithdrawInfo(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                WithdrawInfo withdrawInfo = null;
                try {
                    // Only code 1 decodes WithdrawInfo. Any other code shows the server message as
                    // a toast, reports onWithdrawFail, and returns early, so onInfoSuccess is not
                    // reached on that path.
                    if (entity.getCode() == 1) {
                        withdrawInfo = entity.getDataBean(WithdrawInfo.class);
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                        if(getView() != null)
                            getView().onWithdrawFail();

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(getView() != null)
                        getView().onWithdrawFail();
                }

                if (getView() != null)
                    getView().onInfoSuccess(withdrawInfo);
            }

            @Override
            public void failed(String s) {
                super.failed(s);
                if (getView() != null)
                    getView().onWithdrawFail();
            }
        });
    }

    /**
     * checkAndCommit is not used for the request. It is returned to the view along with the bank
     * name, so the caller's intent survives the asynchronous check.
     */
    public void getBankCheck(Context context, WithdrawBankCheckReq withdrawBankCheckReq, boolean checkAndCommit) {
        String api = FeatureUrlManager.getInstance().getBankCheckUrl();
        String url = AccessLayerHostNew.getInstance().getUrl(api);
        model.getBankCheck(context, url, withdrawBankCheckReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // An exception here is logged and reported to the view as onBankCheckFail.
                try {
                    // A null decoded bean throws on getBankName and so ends in onBankCheckFail
                    // rather than onBankCheckSuccess.
                    AccountBankCheckResp accountBankCheckResp = entity.getDataBean(AccountBankCheckResp.class);
                    if (getView() != null)
                        getView().onBankCheckSuccess(accountBankCheckResp.getBankName(), checkAndCommit);

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null)
                        getView().onBankCheckFail();
                }
            }

            @Override
            public void failed(String s) {
                super.failed(s);
                if (getView() != null)
                    getView().onBankCheckFail();
            }
        });
    }


    /**
     * Submits withReq and maps the reply's code to a view callback.
     */
    public void withdraw(Context context, WithdrawReq withdrawReq) {
        String api = FeatureUrlManager.getInstance().getWithdrawUrl();
        String url = AccessLayerHostNew.getInstance().getUrl(api);
        model.withdraw(context, url, withdrawReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {

                try {
                    // Codes map as follows: 1 gives onWithdrawSuccess with the record's
                    // withdrawDepositNumber, 13001 gives onUnbindBandCard, and 13002 gives
                    // onChangeBandCard. Any other code, for example 5, only shows the server
                    // message and calls no view method.
                    if (entity.getCode() == 1) {
                        WithDrawRecordResp withdrawBank=entity.getDataBean(WithDrawRecordResp.class);
                        if (getView() != null)
                            getView().onWithdrawSuccess(withdrawBank.getWithdrawDepositNumber());
                    } else if (entity.getCode() == 13001) {
                        if ( getView() != null)
                            getView().onUnbindBandCard();
                    } else if (entity.getCode() == 13002) {
                        if (getView() != null)
                            getView().onChangeBandCard();
                    } else {
                        ToastUtils.showToast(entity.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null)
                        getView().onWithdrawFail();
                }
            }

            @Override
            public void failed(String s) {
                // Base handling runs before the view is told the withdrawal failed.
                super.failed(s);

                if(getView() != null)
                    getView().onWithdrawFail();
            }
        });

    }

}
