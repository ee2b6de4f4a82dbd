/*
 * Loads the list of banks from the common endpoint and passes it to the view, or reports a
 * failure.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.respbean.BankResp;
import com.pellatia.lanbedor.feature.model.BankListModel;
import com.pellatia.lanbedor.feature.view.BankListView;

import java.util.List;

public class BankListPresenter extends BaseMvpPresenter<BankListView>{

    private BankListModel model = new BankListModel();


    public void getBankList(Context context) {
        String url = "/driver/common/selectBankList";
        model.getBankList(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
               // A null parsed list triggers no view call at all, while an empty but non-null list
               // is still passed to onListSuccess. Only a request failure reaches onListFail.
               List<BankResp> list = entity.getDataListBean( BankResp.class);
               if(list != null && getView()!=null){
                   getView().onListSuccess(list);
               }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if(getView() != null){
                    getView().onListFail();
                }
            }
        });
    }
}
