/*
 * Shows the installed app version, offers an update check, and opens three agreement pages in
 * FeatureWebActivity. onCreate binds the views, displays the installed version, and asks
 * AboutPresenter to check for a newer version. The reply comes back through checkAppComplete,
 * which stores the UpdataApkResp and redraws the version label and download icon through
 * checkVersion. Tapping the version or download icon hands a separately built request to the
 * update library. The agreement entries pass the url, title and isShowClose extras.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.demo.update_apk_library.AppUpdateApplication;
import com.demo.update_apk_library.config.TypeConfig;
import com.demo.update_apk_library.config.UpdateConfig;
import com.demo.update_apk_library.uitls.JSONHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.bean.OrderVersionReq;
import com.pellatia.library.bean.http.resp.UpdataApkResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.presenter.AboutPresenter;
import com.pellatia.lanbedor.feature.utils.FeatureConstant;
import com.pellatia.lanbedor.feature.view.AboutView;

public class FeatureAboutUsActivity extends BaseMvpActivity<AboutPresenter> implements View.OnClickListener, AboutView {

    private TextView aboutUsVerson;
    private TopLayout aboutTop;
    private ImageView ivDownLoad;
    private TextView tvAgreement;
    /**
     * Stays null until checkAppComplete receives a non-null reply. A later null reply leaves the
     * earlier value in place.
     */
    private UpdataApkResp updataApkResp;
    private TextView privacy_protocol,safety_responsibility;


    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_about);
        aboutTop = findViewById(R.id.about_top);
        ivDownLoad = findViewById(R.id.about_download);
        aboutUsVerson = findViewById(R.id.about_us_verson);
        tvAgreement = findViewById(R.id.about_agreement);
        privacy_protocol = findViewById(R.id.privacy_protocol);
        safety_responsibility = findViewById(R.id.safety_responsibility);

        ivDownLoad.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        aboutUsVerson.setOnClickListener(this);
        privacy_protocol.setOnClickListener(this);
        safety_responsibility.setOnClickListener(this);

        // The installed version is shown right away, so the label has text while the version check
        // is still running.
        aboutUsVerson.setText("V" + Utils.getVersionName(this));
        mPresenter.checkAppVersion();
    }

    /**
     * With no stored response, the download icon is hidden and the installed version is shown in
     * the default color. With a response, the icon is shown. The label switches to the highlight
     * color with the server's version only when getAppVersion() is non-null, and otherwise keeps
     * its previous text and color.
     */
    public void checkVersion() {
        if (updataApkResp == null) {
            ivDownLoad.setVisibility(View.GONE);
            aboutUsVerson.setTextColor(ContextCompat.getColor(mActivity, R.color.black_overlay));
            aboutUsVerson.setText("V" + Utils.getVersionName(this));
        } else {
            ivDownLoad.setVisibility(View.VISIBLE);
            if (updataApkResp.getAppVersion() != null) {
                aboutUsVerson.setTextColor(ContextCompat.getColor(mActivity, R.color.color_208cf2));
                aboutUsVerson.setText("更新到" + updataApkResp.getAppVersion().getVersion());
            }
        }
    }

    @Override
    protected TopLayout topLayout() {
        return aboutTop;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The version text and the download icon both start the same update flow.
        if (v.getId() == R.id.about_us_verson || v.getId() == R.id.about_download) {//检查版本更新或下载最新版本
            checkUpdateVersion();
        } else if (v.getId() == R.id.about_agreement) {
            // The agreement URL is the H5 base path from AccessLayerHostNew followed by a fixed
            // page path.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(AccessLayerHostNew.getInstance().getH5Path());
            stringBuilder.append("/static/html/taxi_driver-agreement/wshhr_FWGF.html");
            String url = stringBuilder.toString();
            Intent intent = new Intent(FeatureAboutUsActivity.this, FeatureWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "服务协议");
            intent.putExtra("isShowClose", false);
            startActivity(intent);
        }

        //隐私协议
        else if(v.getId()==R.id.privacy_protocol){
            String url =  "https://static.example/carMobile/html/privacyService-taxi.html";
            Intent intent = new Intent(FeatureAboutUsActivity.this, FeatureWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "隐私协议");
            intent.putExtra("isShowClose", false);
            startActivity(intent);
        }
        /*
          司机安全责任书
         */
        else if (v.getId()==R.id.safety_responsibility){
            Intent intent = new Intent(FeatureAboutUsActivity.this, FeatureWebActivity.class);
            intent.putExtra("url", FeatureConstant.DRIVER_SAFETY_RESPONSIBILITY);
            // The safety page is opened with an empty title, and its URL comes from
            // FeatureConstant.
            intent.putExtra("title", "");
            intent.putExtra("isShowClose", false);
            startActivity(intent);
        }
        // Click tracking runs after every branch, including taps on ids that match none of them.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void checkAppComplete(Object object) {
        // A null reply skips the assignment, but the views are still redrawn from whatever was
        // stored before.
        if (object != null) {
            updataApkResp = (UpdataApkResp) object;
        }
        checkVersion();
    }

    /**
     * Builds the request from the current location's area code, the version code converted to a
     * string, and platform 1. It is serialized to JSON, wrapped in DataBase, and serialized again
     * to form the POST body that the update library sends.
     */
    private void checkUpdateVersion() {
        OrderVersionReq requestApi = new OrderVersionReq();
        requestApi.setCityCode(DeviceInfo.getCurrentLocation().getAreaCode());
        // The request is built from DeviceInfo values, separately from the response this screen
        // got through the presenter.
        requestApi.setVersionNum(DeviceInfo.getVersionCode()+"");
        requestApi.setPlatform(1);
        String json = JSONHelper.toJSON(requestApi);

        DataBase bodyRequest = new DataBase(json);
        String postBodyJson = JSONHelper.toJSON(bodyRequest);

        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig
                .setBaseUrl(AccessLayerHostNew.getInstance().getUrl("/driver/version/check")) // 检测更新api
                .setDebug(true)//设置是否打印log日志
                .setNeedFileMD5Check(true)
                .setUpdateReq(postBodyJson)//设置更新 请求Body参数
                .setUpdateResp(new PicketEntity())//设置更新 响应Body数据
                .setChildrenClass(UpdataApkResp.class)//设置更新自定义bean里面需要的参数集合Bean类
                .setUiThemeType(TypeConfig.UI_THEME_WS)
                .setTitle("发现新版本");
        // A new config is passed to init on every tap, so checkUpdate always runs against this
        // request rather than an earlier one.
        AppUpdateApplication.getInstance().init(getApplication(), updateConfig);
        AppUpdateApplication.getInstance().checkUpdate();
    }
}
