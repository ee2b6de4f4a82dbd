/*
 * Loads the car brand list and the service-center list for the account screens. Both methods
 * resolve a fixed path through AccessLayerHostNew and call the same model. They pass the parsed
 * list to the view, or call reqFailed when the request fails.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.model.AccountCarBrandModle;
import com.pellatia.lanbedor.account.model.i.AccountICarBrandModle;
import com.pellatia.lanbedor.account.view.AccountCarBrandView;

import java.util.List;

public class AccountCarBrandPresenter extends BaseMvpPresenter<AccountCarBrandView> {

    /**
     * Held as the AccountICarBrandModle interface type, so the methods below depend only on that
     * interface's calls.
     */
    private AccountICarBrandModle modle = new AccountCarBrandModle();

    public void getCarBrand(Context context) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/car/getBrand");
        modle.getCarBrand(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                List<AccountCarBrandResp> carBrands = picketEntity.getDataListBean(AccountCarBrandResp.class);
                // A null list returns without notifying the view, so it gets neither data nor
                // reqFailed; an empty list is still passed to showCarBrand.
                if (carBrands == null) return;
                if (getView() != null) getView().showCarBrand(carBrands);
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if (getView() != null) getView().reqFailed();
            }
        });
    }

    public void getServiceCenter(Context context, AccountServiceCenterReq req) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/serviceCenter");
        // The request body carries the service-center query; the response is handled the same way
        // as for brands.
        modle.getServerCenter(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                List<AccountServiceCenterResp> carBrands = picketEntity.getDataListBean(AccountServiceCenterResp.class);
                // The list holds AccountServiceCenterResp items; a null list is dropped with no
                // view callback, while an empty one still reaches showServiceCenter.
                if (carBrands == null) return;
                if (getView() != null) getView().showServiceCenter(carBrands);
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if (getView() != null) getView().reqFailed();
            }
        });

    }

}
