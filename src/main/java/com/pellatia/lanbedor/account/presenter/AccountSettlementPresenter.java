/*
 * Loads the withdraw information for the settlement screen and reports either onInfoSuccess with
 * the parsed info or onInfoFail. The URL path comes from AccountUrlManager and is resolved against
 * the access-layer host; the model sends the request.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.bean.respbean.AccountWithdrawInfo;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountWithdrawModel;
import com.pellatia.lanbedor.account.view.AccountSettlementView;

/**
 * Withdraw info of the settlement tab (/driver/{taxi|exp}/settle/withdrawCheck).
 */
public class AccountSettlementPresenter extends BaseMvpPresenter<AccountSettlementView> {

    private AccountWithdrawModel model = new AccountWithdrawModel();

    public void getWithdrawInfo(Context context) {
        String url = AccountUrlManager.getInstance().getWithdrawInfoUrl();
        model.getWithdrawInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                AccountWithdrawInfo info = picketEntity.getDataBean(AccountWithdrawInfo.class);
                // With no view attached the reply is dropped; nothing is kept for later.
                if (getView() == null) return;
                if (info != null) {
                    getView().onInfoSuccess(info);
                } else {
                    // A reply without a data body counts as a failure, just like a request error,
                    // so the view has a single failure path.
                    getView().onInfoFail();
                }
            }

            @Override
            public void failed(String msg) {
                // Default failure handling runs first, then the view is told.
                super.failed(msg);
                if (getView() != null) getView().onInfoFail();
            }
        });
    }
}
