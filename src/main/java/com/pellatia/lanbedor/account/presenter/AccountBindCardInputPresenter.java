/*
 * Checks a bank card with the backend and reports only pass or fail to the bind-card input view.
 * The URL comes from AccountUrlManager and is expanded by AccessLayerHostNew before
 * AccountWithdrawModel sends the request.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.bean.reqbean.AccountWithdrawBankCheckReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBankCheckResp;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountWithdrawModel;
import com.pellatia.lanbedor.account.view.AccountBindCardInputView;

public class AccountBindCardInputPresenter extends BaseMvpPresenter<AccountBindCardInputView> {
    private AccountWithdrawModel model = new AccountWithdrawModel();

    public void getBankCheck(Context context, AccountWithdrawBankCheckReq req) {
        String url = AccountUrlManager.getInstance().getBankCheckUrl();
        model.getBankCheck(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                try {
                    AccountBankCheckResp accountBankCheckResp = picketEntity.getDataBean(AccountBankCheckResp.class);
                    if (getView() != null)
                        if (accountBankCheckResp == null || TextUtils.isEmpty(accountBankCheckResp.getBankName())) {
                            getView().onBankCheckFail();
                        } else {
                            getView().onBankCheckSuccess();
                        }
                } catch (Exception e) {
                    // Exceptions thrown while parsing or notifying the view are only printed, and
                    // the view then gets neither callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                // A request failure ends in the same onBankCheckFail as an unrecognised card, so
                // the view cannot tell the two apart.
                if (getView() != null)
                    getView().onBankCheckFail();
            }
        });

    }

}
