/*
 * Asks the server whether a newer driver app build exists and hands the parsed update info, or
 * null, to the attached view. checkAppVersion builds a request from the installed version code,
 * platform 1 and the current location's area code, then passes it to the model. Every listener
 * path ends in one checkAppComplete call, guarded by a view null check.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.http.resp.UpdataApkResp;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.feature.bean.reqbean.FeatureVersionReq;
import com.pellatia.lanbedor.feature.model.AboutModle;
import com.pellatia.lanbedor.feature.view.AboutView;

public class AboutPresenter extends BaseMvpPresenter<AboutView> {

    private AboutModle modle = new AboutModle();

    public AboutPresenter() {
    }

    /**
     * 检查版本更新
     */
    public void checkAppVersion(){
        String url = "/driver/version/check";
        FeatureVersionReq req = new FeatureVersionReq();
        // The version code is sent as text; for example, code 42 becomes "42".
        req.setVersionNum(""+ DeviceInfo.getVersionCode());
        req.setPlatform(1);
        req.setCityCode(DeviceInfo.getCurrentLocation().getAreaCode());
        modle.checkAppVersion(url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A missing entity or blank data payload counts as no update, so the view still
                // gets its completion call, with null.
                if(picketEntity == null || TextUtils.isEmpty(picketEntity.getData())){
                    if(getView() != null){
                        getView().checkAppComplete(null);
                    }
                    return;
                }
                UpdataApkResp updataApkResp = picketEntity.getDataBean(UpdataApkResp.class);
                if(getView() != null){
                    getView().checkAppComplete(updataApkResp);
                }
            }

            @Override
            public void failed(String msg) {
                // A request failure is reported the same way as no update: checkAppComplete with
                // null, after the base listener's handling.
                super.failed(msg);
                if(getView() != null){
                    getView().checkAppComplete(null);
                }
            }
        });
    }
}
