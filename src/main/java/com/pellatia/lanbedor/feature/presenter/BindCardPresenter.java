/*
 * Drives the bank-card binding screen: fetching the card info already on file, requesting an SMS
 * code, and submitting the binding. Each step resolves its URL against the access-layer host and
 * runs through the shared BindCardModel. Results go to the view only while one is attached. The
 * code request is signed as in the other presenters, with an MD5 of its fields plus a fixed
 * suffix. The submit step checks the server code itself: 1 shows a success toast built from the
 * caller's title, and any other code toasts the server message.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardInfoReq;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.BindCardModel;
import com.pellatia.lanbedor.feature.view.BindCardView;

public class BindCardPresenter extends BaseMvpPresenter<BindCardView>{

    private BindCardModel model = new BindCardModel();


    public void getBindCardInfo(Context context, BindCardInfoReq req) {
        String url = FeatureUrlManager.getInstance().getBindCardInfoUrl();
        model.getBindCardInfo(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
               // The try covers the parsing and both toString log calls, so a null bean (whose
               // toString throws) or an unparseable one lands in onInfoFail rather than
               // onInfoSuccess.
               try {
                   LogUtil.i("entity = " + entity.toString());
                   BindCardInfoResp bindCardInfoRep = entity.getDataBean(BindCardInfoResp.class);
                   LogUtil.i("bindCardInfoRep = " + bindCardInfoRep.toString());
                   if(getView() != null){
                       getView().onInfoSuccess(bindCardInfoRep);
                   }
               }catch (Exception e){
                   e.printStackTrace();
                   if(getView() != null){
                       getView().onInfoFail();
                   }
               }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if(getView() != null){
                    getView().onInfoFail();
                }
            }
        });
    }

    public void verify(Context context, VerifiCodeReq codeReq) {
        // For example, type 1, phone 555 and category 2 hash "1&:555&:2", and the suffix is then
        // appended to the digest.
        String dataSign = Md5.getMd5Value(codeReq.getSmsType()
                + "&:" + codeReq.getUserPhone()
                + "&:" + codeReq.getAccountCategory()
        );
        dataSign += "YOUR_SIGN_SECRET";
        codeReq.setSignStr(dataSign);
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/verifyCode/getSmscode");
        model.verify(context, url, codeReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                 if(getView()!=null){
                     getView().onVerifySuccess();
                 }
            }

            @Override
            public void failed(String msg) {
                // On failure only the base listener's handling runs; the view is not told.
                super.failed(msg);
            }
        });
    }

    /**
     * titleTips is the prefix of the success toast; for example, "绑定" yields "绑定成功".
     */
    public void bindCard(final Context context, BindCardReq codeReq, final String titleTips) {
        String url = FeatureUrlManager.getInstance().getBindCardUrl();
        model.bindCard(context, AccessLayerHostNew.getInstance().getUrl(url), codeReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // A successful response can still carry a server refusal, so code 1 is checked
                // here. Any other code shows getMsg and skips onBindSuccess.
                if(entity.getCode() == 1){
                    WithDrawRecordResp successResp = entity.getDataBean(WithDrawRecordResp.class);
                    if(getView()!=null && successResp != null){
                        getView().onBindSuccess(successResp.getWithdrawDepositNumber());
                    }
                    // The success toast appears even when the bean is null, in which case the view
                    // gets no onBindSuccess.
                    ToastUtils.showToast(titleTips + "成功");
                }else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
            }
        });
    }
}
