/*
 * Fetches the service centres, each with its stations, that match the request, and hands the
 * parsed list to the view. On failure it tells the view through reqFailed instead. The URL is a
 * fixed path on the access-layer host, and the model sends the request.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.model.AccountServiceCenterModle;
import com.pellatia.lanbedor.account.model.i.AccountIServiceCenterModle;
import com.pellatia.lanbedor.account.view.AccountServiceCenterView;

import java.util.List;

/**
 * Service centres (with stations) for a plate in the current area.
 */
public class AccountServiceCenterPresenter extends BaseMvpPresenter<AccountServiceCenterView> {

    private AccountIServiceCenterModle modle = new AccountServiceCenterModle();

    public void getServiceCenter(Context context, AccountServiceCenterReq req) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/serviceCenter");
        modle.getServerCenter(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The list is passed on as parsed, including null or empty, so the view decides
                // how to show an empty result.
                List<AccountServiceCenterResp> list = picketEntity.getDataListBean(AccountServiceCenterResp.class);
                if (getView() != null) getView().showServiceCenter(list);
            }

            @Override
            public void failed(String msg) {
                // The listener's default failure handling runs before the view is told.
                super.failed(msg);
                if (getView() != null) getView().reqFailed();
            }
        });
    }
}
