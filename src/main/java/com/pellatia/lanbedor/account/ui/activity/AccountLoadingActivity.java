/*
 * Shows a cached launch advertisement and then routes the user by login state. showAdv reads the
 * ad settings saved in SharedPreferences and, while the ad's end time is still ahead, plays a
 * video or shows a GIF or still image with a three-second skip countdown. Otherwise it goes
 * straight to checkToken. checkToken starts one-key phone login when no token is stored, opens the
 * home screen when offline, or sends a token login through the presenter. The presenter's success,
 * failure and weak-network callbacks then lead to the home or login screen, and this activity
 * finishes.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.presenter.AccountSplashPresenter;
import com.pellatia.lanbedor.account.util.OneKeyLoginHelp;
import com.pellatia.lanbedor.account.view.AccountSplashView;
import com.pellatia.lanbedor.account.widget.CustomVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AccountLoadingActivity extends BaseMvpActivity<AccountSplashPresenter> implements AccountSplashView, OneKeyLoginHelp.ILoginCallBack {

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    private String advertisementConfigurl;
    private String advertisementEffectiveendtime;
    private int advertisementImagetype;
    private int advertisementLocationType;
    private String advertisementLocationUrl;
    private static final int CHECK_TOKEN = 1;
    /**
     * Set when the ad image is tapped, so the countdown's last tick does not also start the token
     * check after the web page has been opened.
     */
    private boolean isClickAdv = false;
    private Disposable countdownDisposable;
    private CustomVideoView customVideoView;
    private TextView tv_splash_time;
    private ImageView iv_image;
    /**
     * Shared by showAdv, which stamps the display time, and conpareDate, which parses the stored
     * end time, so both use the same "yyyy-MM-dd HH:mm:ss" layout.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window format and isNeedAnimIn are assigned before super.onCreate, so anything the
        // base class does during creation already sees them.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        isNeedAnimIn = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_loading);
        tv_splash_time = (TextView) findViewById(R.id.tv_splash_time);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        customVideoView = findViewById(R.id.videoview);
        overridePendingTransition(0, 0);
        showAdv();
    }

    private void showAdv() {
        advertisementConfigurl = SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL);
        advertisementEffectiveendtime = SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME);
        advertisementImagetype = SharedPreferencesUtils.getPersistenceInt(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE);
        advertisementLocationType = SharedPreferencesUtils.getPersistenceInt(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE);
        advertisementLocationUrl = SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL);
        // An ad is shown only if a location is stored and the end time is at least one whole
        // minute ahead. conpareDate returns 0 for an empty or unparsable end time, so those cases
        // skip the ad.
        if (!TextUtils.isEmpty(advertisementLocationUrl)
                && conpareDate(null, advertisementEffectiveendtime) > 0) {
            // Records the current time as the moment the ad was last displayed.
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TIME, df.format(new Date()));
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.bg_loading)
                    .error(R.mipmap.bg_loading);
            // Type 3 plays a video with no countdown, and the token check runs on completion. Type
            // 2 loads a GIF, and any other value loads a still image. Both of those start a
            // 3-second countdown.
            switch (advertisementImagetype) {
                case 3:
                    customVideoView.setVisibility(View.VISIBLE);
                    iv_image.setVisibility(View.GONE);
                    customVideoView.setVisibility(View.VISIBLE);
                    playVideo(advertisementLocationUrl);
                    break;
                case 2:
                    tv_splash_time.setVisibility(View.VISIBLE);
                    customVideoView.setVisibility(View.GONE);
                    iv_image.setVisibility(View.VISIBLE);
                    startTime(3);
                    Glide.with(this)
                            .asGif()
                            .apply(requestOptions)
                            .load(advertisementLocationType == 0 ? new File(advertisementLocationUrl) : advertisementLocationUrl).into(iv_image);
                    break;
                default:
                    tv_splash_time.setVisibility(View.VISIBLE);
                    customVideoView.setVisibility(View.GONE);
                    iv_image.setVisibility(View.VISIBLE);
                    startTime(3);
                    Glide.with(this)
                            .load(advertisementLocationType == 0 ? new File(advertisementLocationUrl) : advertisementLocationUrl)
                            .apply(requestOptions)
                            .into(iv_image);
                    break;

            }
            // Taps do nothing when no target URL is stored. Otherwise the web activity is opened
            // with request code 120 and this splash finishes at once.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(advertisementConfigurl)) {
                        isClickAdv = true;
                        startActivityForResult(new Intent(AccountLoadingActivity.this, AccountWebActivity.class)
                                .putExtra("url", advertisementConfigurl)
                                .putExtra("title", "")
                                .putExtra("isOneTimeBack", true)
                                .putExtra("isShowClose", false)
                                .putExtra("isAdvert", true), 120);

                        finish();
                    }
                }
            });
        } else {
            // With no ad to show, the stored ad id is cleared to an empty string and routing
            // starts immediately.
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_ID, "");
            tv_splash_time.setVisibility(View.GONE);
            customVideoView.setVisibility(View.GONE);
            overridePendingTransition(0, 0);
            checkToken();
        }
        // The skip label gets this listener in both branches. It disposes the countdown first so a
        // later tick cannot call checkToken a second time.
        tv_splash_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownDisposable != null) {
                    countdownDisposable.dispose();
                }
                overridePendingTransition(0, 0);
                checkToken();
            }
        });
    }

    /**
     * 播放视频
     */
    private void playVideo(String payUrl) {
        // The first frame of a local video file becomes the view's background, so something is
        // visible before playback renders. The retriever is released inside try so a release error
        // cannot stop playback.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        File file = new File(payUrl);
        if (file.exists()) {
            mmr.setDataSource(file.getAbsolutePath());
            Bitmap bitmap = mmr.getFrameAtTime();
            if (null != bitmap)
                customVideoView.setBackground(new BitmapDrawable(getResources(), bitmap));
        }
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same string is parsed as a Uri for playback, whether or not the local-file preview
        // step found a file.
        customVideoView.setVideoURI(Uri.parse(payUrl));
        //开始播放视频
        customVideoView.start();
        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                checkToken();
            }
        });

        // The frame background stays until the player reports that video rendering has started. It
        // is then made transparent so it does not cover the video.
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            customVideoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
            }
        });
    }

    /**
     * 比较时间大小
     * <p>
     * 以分钟为单位
     */
    private int conpareDate(String oldDateString, String newDateString) {
        // Both dates default to now, so a null or empty argument stands for the current time. A
        // parse failure also leaves the default in place.
        Date newDate = new Date();
        Date oldDate = new Date();
        try {
            if (!TextUtils.isEmpty(newDateString)) {
                newDate = df.parse(newDateString);
            }
            if (!TextUtils.isEmpty(oldDateString)) {
                oldDate = df.parse(oldDateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The result is the millisecond difference divided into whole minutes, truncated toward
        // zero. An end time 90 seconds ahead gives 1, an end time 30 seconds ahead gives 0, and a
        // past end time gives zero or a negative value.
        long time = (newDate.getTime() - oldDate.getTime()) / (60 * 1000);
        return (int) time;
    }

    /**
     * 通过RxJava 开启计时
     */
    @SuppressLint("CheckResult")
    public void startTime(final int time) {

        // With time = 3, interval emits 0, 1 and 2 at one-second steps, starting immediately. The
        // map turns these into 3, 2 and 1, so the label reads "跳过3s", "跳过2s", "跳过1s". The token
        // check fires on the last tick, about two seconds after start.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)      //设置循环次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;    //map 变换，计数倒计时
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv_splash_time.setText("跳过" + aLong + "s");
                        // The check runs on the tick showing 1 unless the ad was tapped.
                        if (aLong <= 1 && !isClickAdv) {
                            //进行检测
                            checkToken();
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the video is not playing, resume is used. Otherwise start is called again. Both
        // also run when no video ad was set up.
        if (!customVideoView.isPlaying()) {
            customVideoView.resume();
        } else {
            customVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customVideoView.canPause()) {
            customVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the countdown stops later ticks from calling checkToken after the activity is
        // gone. Stopping playback is wrapped because the view may never have been prepared.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        if (customVideoView != null) {
            try {
                customVideoView.stopPlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检测token值
     */
    private void checkToken() {
        // The branches are: empty token goes to one-key phone login with this activity as
        // callback; a token without network goes home with flag false; a token with network sends
        // a token login through the presenter.
        String token = DeviceInfo.getToken();
        LogUtil.i("DeviceInfo.getToken() isEmpty = " + TextUtils.isEmpty(token));
        if (TextUtils.isEmpty(token)) {
            OneKeyLoginHelp.getInstance().getPhone(this, token, false, this);
        } else {
            if (!NetWorkUtils.isNetWorkEnable()) {
                //没有网络,跳转到主页面
                goHomeActivity(false);
            } else {
                //有网络,去访问Token登录接口
                AccountLoginReq loginReq = new AccountLoginReq();
                // The request carries the token-login type, the stored account role and the area
                // code of the current location. The presenter's result arrives through
                // doTokenLoginSuccess, doTokenLoginFail or doNetworkFail.
                loginReq.setLoginType(LoginType.TOKEN_LOGIN.getValue());
                loginReq.setAccountCategory(DeviceInfo.getAccountRole());
                loginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                mPresenter.getLoginInfo(loginReq);
            }
        }
    }

    @Override
    public void finishOneLoginActivity() {
        finish();
    }

    @Override
    public void doTokenLoginSuccess() {
        // After a successful token login, the HTTP config is fetched next. Its completion arrives
        // in getHttpConfig, which opens the home screen.
        if (mPresenter != null) {
            mPresenter.getAccountHttpMqttConfigPresenter().getHttpConfig(this);
        }
    }

    @Override
    public void doTokenLoginFail() {
        LogUtil.i("TokenLogin失败");
        // The stored token is set to null before the login screen opens, and a login page visit
        // from the launch screen is logged for analytics.
        DeviceInfo.setToken(null);
        goActivity(AccountLoginActivity.class);
        SensorsDataHelper.getInstance().visitLoginPage("VisitPhoneLoginPage","启动界面");
    }

    @Override
    public void doNetworkFail() {
        LogUtil.i("TokenLogin登录,但是网络弱没登录成功");
        // Unlike a rejected token, a weak-network failure keeps the stored token and only opens
        // the login screen.
        goActivity(AccountLoginActivity.class);
        SensorsDataHelper.getInstance().visitLoginPage("VisitPhoneLoginPage","启动界面");
    }

    /**
     * 跳转到登录页面
     */
    private void goActivity(Class clazz) {
        // Finishes after starting the target, so this splash is not left on the back stack.
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到主页面
     */
    private void goHomeActivity(boolean flag) {
        // The home activity is opened by class name and receives head_detail_info. It is true
        // after a completed token login and config fetch, and false when the token check ran
        // without network.
        ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").put("head_detail_info", flag).startClass();
        finish();
    }

    @Override
    protected TopLayout topLayout() {
        // Returning null means this screen supplies no top bar to the base activity.
        return null;
    }

    @Override
    protected AccountSplashPresenter createPresenter() {
        return new AccountSplashPresenter();
    }

    @Override
    public void getHttpConfig() {
        // Last step of the token-login path: the one-key auth screen is closed, the visit is
        // logged, and home opens with flag true.
        OneKeyLoginHelp.getInstance().finishAuthActivity();
        SensorsDataHelper.getInstance().visitLoginPage("VisitLoginPage", "启动界面");
        goHomeActivity(true);
    }
}
