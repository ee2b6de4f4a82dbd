/*
 * Fetches wallet data through WalletModel, using the wallet path from FeatureUrlManager resolved
 * to a full URL by AccessLayerHostNew. The data is decoded as WalletResp and handed to
 * WalletView's onSuccess, and failure becomes onFail. Both callbacks are skipped when no view is
 * attached.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.WalletModel;
import com.pellatia.lanbedor.feature.view.WalletView;

public class WalletPresenter extends BaseMvpPresenter<WalletView> {

    /**
     * One model instance per presenter, reused by every getWallet call.
     */
    private WalletModel model=new WalletModel();

    public void getWallet(Context context){
        String api= FeatureUrlManager.getInstance().getWalletUrl();
        String url= AccessLayerHostNew.getInstance().getUrl(api);
        model.getWallet(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // No response code is inspected here. Whatever decodes from the data is passed on,
                // including null.
                WalletResp wallet= entity.getDataBean(WalletResp.class);
                if(getView()!=null)
                    getView().onSuccess(wallet);
            }

            @Override
            public void failed(String s) {
                if(getView()!=null)
                    getView().onFail();
            }
        });
    }

}
