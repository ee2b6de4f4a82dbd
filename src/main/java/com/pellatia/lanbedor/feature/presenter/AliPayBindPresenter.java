/*
 * Submits the driver's Alipay account binding and requests SMS verification codes for it, telling
 * the view only on success. bindAliPayAccount sends the binding request to the submit endpoint.
 * verify first signs the code request with an MD5 digest of its fields plus a fixed suffix, then
 * calls the SMS endpoint. Neither listener overrides failed, so a failure reaches the view through
 * no callback here.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Md5;
import com.pellatia.lanbedor.feature.bean.reqbean.AliPayBindReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.view.AliPayBindView;

public class AliPayBindPresenter extends BaseMvpPresenter<AliPayBindView> {

    /**
     * 绑定支付宝数据
     */
    public void bindAliPayAccount(Context context, AliPayBindReq aliPayBindReq) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/taxi/alipay/submitAlipayInfo");
        RetrofitHelper.getInstance().get(context, url, aliPayBindReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null) {
                    getView().bindSuc();
                }
            }
        }, true);
    }

    public void verify(Context context, VerifiCodeReq codeReq) {
        // The signing input joins SMS type, phone and account category with "&:"; for example,
        // type 2, phone 555 and category 1 give "2&:555&:1" before hashing.
        String dataSign = Md5.getMd5Value(codeReq.getSmsType()
                + "&:" + codeReq.getUserPhone()
                + "&:" + codeReq.getAccountCategory()
        );
        // The suffix is appended after hashing, so the sign string is the digest followed by this
        // text, not a hash that includes it.
        dataSign += "YOUR_SIGN_SECRET";
        codeReq.setSignStr(dataSign);
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/verifyCode/getSmscode");
        RetrofitHelper.getInstance().get(context, url, codeReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                if (getView() != null) {
                    getView().onVerifySuccess();
                }
            }
        });
    }
}
