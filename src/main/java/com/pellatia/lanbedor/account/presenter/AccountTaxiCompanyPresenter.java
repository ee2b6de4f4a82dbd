/*
 * Looks up the taxi companies for a plate and passes the parsed list to the view, or calls
 * reqFailed when the request fails. The request body reuses the service-centre request type, and
 * the URL is a fixed path on the access-layer host.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;
import com.pellatia.lanbedor.account.model.AccountTaxtCompanyModle;
import com.pellatia.lanbedor.account.model.i.AccountITaxtCompanyModle;
import com.pellatia.lanbedor.account.view.AccountTaxiCompanyView;

import java.util.List;

/**
 * Taxi companies a plate can belong to.
 */
public class AccountTaxiCompanyPresenter extends BaseMvpPresenter<AccountTaxiCompanyView> {

    private AccountITaxtCompanyModle modle = new AccountTaxtCompanyModle();

    public void getCompanyByCarNumber(Context context, AccountServiceCenterReq req) {
        // Built once per call from the access-layer host; the model sends the request.
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/taxi/getCompanyByCarNumber");
        modle.getCompanyByCarNumber(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The parsed list goes to the view as is, null or empty included.
                List<AccountTaxiCompanyResp> list = picketEntity.getDataListBean(AccountTaxiCompanyResp.class);
                if (getView() != null) getView().showCompany(list);
            }

            @Override
            public void failed(String msg) {
                // Default failure handling runs before the view is told.
                super.failed(msg);
                if (getView() != null) getView().reqFailed();
            }
        });
    }
}
