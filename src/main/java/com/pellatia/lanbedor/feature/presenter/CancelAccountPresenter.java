/*
 * Handles deleting a driver's account with three server calls: checking whether deletion is
 * allowed, sending a signed SMS code, and submitting the unregister request. The precondition and
 * unregister endpoints depend on whether the device is set up as a taxi driver.
 * checkUnregisterPreconditions leads to the view's sendMsm only on code 1. The presenter keeps no
 * state tying the three calls together, so their order is left to the view. None of the listeners
 * overrides failed.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.Md5;
import com.pellatia.lanbedor.feature.bean.reqbean.CancelAccountReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.model.CancelAccountModle;
import com.pellatia.lanbedor.feature.view.CancelAccountView;

public class CancelAccountPresenter extends BaseMvpPresenter<CancelAccountView> {

    private CancelAccountModle model = new CancelAccountModle();

    public void getVerifiCode(Context context, VerifiCodeReq codeReq) {
        String url = "/driver/verifyCode/getSmscode";
        // The sign input joins the fields with "&:"; for example, type 3, phone 555 and category 1
        // hash "3&:555&:1", and the suffix is then added to the digest.
        String dataSign = Md5.getMd5Value(codeReq.getSmsType()
                + "&:"+codeReq.getUserPhone()
                +"&:"+codeReq.getAccountCategory()
        );
        dataSign += "YOUR_SIGN_SECRET";
        codeReq.setSignStr(dataSign);
        // This call resolves its path through AccessLayerHostNew, whereas the other two hand the
        // model the bare path.
        model.getVerifiCode(context, AccessLayerHostNew.getInstance().getUrl(url), codeReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if(getView() != null){
                    getView().getVerifiSuccess();
                }
            }
        });
    }

    public void cancelAccount(Context context, CancelAccountReq req){
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/unregister";
        } else {
            url = "/driver/exp/unregister";
        }
        model.cancelAccount(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if(getView() != null){
                    // The whole entity, not a parsed bean, goes to cancelComplete, so checking its
                    // code is left to the view.
                    getView().cancelComplete(picketEntity);
                }
            }
        });
    }

    public void checkUnregisterPreconditions(Context context){
        String url;
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/determineUnregisterPreconditions";
        } else {
            url = "/driver/exp/determineUnregisterPreconditions";
        }
        model.checkUnregisterPreconditions(context, url, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A null entity or any code other than 1 ends with no view call.
                if(picketEntity != null && picketEntity.getCode() == 1){
                    if(getView() != null){
                        getView().sendMsm();
                    }
                }
            }
        });
    }
}
