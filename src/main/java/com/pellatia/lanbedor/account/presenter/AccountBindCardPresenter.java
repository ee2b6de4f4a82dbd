/*
 * Handles the bind-card flow: loading existing card info, requesting an SMS verification code and
 * submitting the card binding. Each method builds its URL through AccessLayerHostNew and passes
 * the request to AccountBindCardModel. It then maps the returned PicketEntity to view callbacks.
 * bindCard also shows toasts directly, whether or not a view is attached.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardInfoReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBindCardInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountWithDrawRecordResp;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountBindCardModel;
import com.pellatia.lanbedor.account.view.AccountBindCardView;

public class AccountBindCardPresenter extends BaseMvpPresenter<AccountBindCardView> {
    private AccountBindCardModel model = new AccountBindCardModel();

    public void getBindCardInfo(Context context, AccountBindCardInfoReq req) {

        String url = AccountUrlManager.getInstance().getBindCardInfoUrl();
        model.getBindCardInfo(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                try {
                    LogUtil.i("entity = " + picketEntity.toString());
                    AccountBindCardInfoResp bindCardInfoRep = picketEntity.getDataBean(AccountBindCardInfoResp.class);
                    // If the data did not map to AccountBindCardInfoResp, bindCardInfoRep is null
                    // and this toString throws, so the catch below turns a missing bean into
                    // onInfoFail.
                    LogUtil.i("bindCardInfoRep = " + bindCardInfoRep.toString());
                    if (getView() != null)
                        getView().onInfoSuccess(bindCardInfoRep);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null)
                        getView().onInfoFail();
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if (getView() != null)
                    getView().onInfoFail();
            }
        });

    }

    public void verify(Context context, AccountVerifiCodeReq req) {

        // The sign string is the MD5 of smsType, userPhone and accountCategory joined by "&:",
        // with a fixed suffix appended after the hash. For example, smsType 1 and category 2 hash
        // the text "1&:<phone>&:2". Values are concatenated as they are, so a null field becomes
        // the text "null".
        req.setSignStr(Md5.getMd5Value(req.getSmsType() + "&:" + req.getUserPhone() + "&:" + req.getAccountCategory()) + "YOUR_SIGN_SECRET");
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/verifyCode/getSmscode");
        model.verify(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null)
                    getView().onVerifySuccess();

            }

            // On failure only the base handling runs; the view receives no callback.
            @Override
            public void failed(String msg) {
                super.failed(msg);
            }
        });

    }

    public void bindCard(Context context, AccountBindCardReq req, final String titleTips) {
        // The account category is overwritten with the device's account role before sending, so
        // any value the caller set is replaced.
        req.setAccountCategory(DeviceInfo.getAccountRole());
        String url = AccountUrlManager.getInstance().getBindCardUrl();
        model.bindCard(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Only code 1 counts as success; any other code shows the server message as a
                // toast and the view is not called.
                if (picketEntity.getCode() == 1) {
                    AccountWithDrawRecordResp successResp = picketEntity.getDataBean(AccountWithDrawRecordResp.class);
                    if (getView() != null && successResp != null)
                        getView().onBindSuccess(successResp.getWithdrawDepositNumber());
                    // The toast is titleTips followed by "成功". It is shown even when the view is
                    // detached or the response carries no data.
                    ToastUtils.showToast(titleTips + "成功");
                } else {
                    ToastUtils.showToast(picketEntity.getMsg());
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
            }
        });

    }
}
