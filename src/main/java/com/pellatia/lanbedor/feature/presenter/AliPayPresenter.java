/*
 * Loads the driver's current Alipay binding and shows it on the view, or tells the view the lookup
 * failed.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.respbean.AliBindResp;
import com.pellatia.lanbedor.feature.view.AliPayView;

public class AliPayPresenter extends BaseMvpPresenter<AliPayView>{

    /**
     * 查询支付宝绑定数据
     */
    public void queryAliPayInfo(Context context){

        String url = AccessLayerHostNew.getInstance().getUrl("/driver/taxi/alipay/selectAlipayInfo");
        RetrofitHelper.getInstance().get(context, url, null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A null parsed bean is dropped: neither showBindDetails nor showBindDetailsFail
                // runs, so the view keeps whatever it showed before.
                AliBindResp aliBindResp = picketEntity.getDataBean(AliBindResp.class);
                if (getView() != null && aliBindResp != null) {
                    getView().showBindDetails(aliBindResp);
                }
            }

            @Override
            public void failed(String msg) {
                // Only request failures reach showBindDetailsFail, and they do so after the base
                // listener's own handling.
                super.failed(msg);
                if(getView() != null){
                    getView().showBindDetailsFail();
                }
            }
        }, true);
    }
}
