/*
 * Shows a login-related web page in a WebView, optionally served through a Sonic session, and
 * decides where the user goes when they leave it. onCreate reads the URL, title and behaviour
 * flags from the launching intent. initWebView then builds the session and configures the WebView,
 * and initEvent wires the header buttons and the progress bar. The back key and the header back
 * buttons step back through WebView history when there is history and isOneTimeBack is false
 * (header clicks also need isShowClose); otherwise the page finishes or, for an advert page, runs
 * checkToken. checkToken routes to the login screen, to the home screen, or to a token login whose
 * result arrives through the AccountSplashView callbacks.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.presenter.AccountSplashPresenter;
import com.pellatia.lanbedor.account.vassonic.SonicJavaScriptInterface;
import com.pellatia.lanbedor.account.vassonic.SonicRuntimeImpl;
import com.pellatia.lanbedor.account.vassonic.SonicSessionClientImpl;
import com.pellatia.lanbedor.account.view.AccountSplashView;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理登录的webview
 *
 */
public class AccountWebActivity extends BaseMvpActivity<AccountSplashPresenter> implements
        AccountSplashView, View.OnClickListener {

    /**
     * Title from the intent. An empty value hides the whole header, and the title is restored as
     * header text when the WebView returns to its first history entry.
     */
    public String title;
    private String url;
    public static final String TAG_WHITE_TITLE = "white_title"; //是否为白色标题(默认为蓝色标题)
    /**
     * Read from the intent, default true. When true, following a link reveals the text back and
     * close buttons, and header back clicks may step through WebView history.
     */
    public boolean isShowClose = true;
    /**
     * Forced to true in onCreate, so initWebView takes the cache branch on every launch.
     */
    private boolean isClearCache = false;
    private boolean isNeedChangeTitle = false;
    private boolean isWhiteTitle = false;
    /**
     * Defaults to true from the intent. When true, back leaves the page instead of going back in
     * WebView history.
     */
    private boolean isOneTimeBack = false;
    /**
     * When true, leaving the page runs checkToken to route onward instead of only finishing.
     */
    private boolean isAdvert = false;

    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.web_img_back)
    ImageView webImgBack;
    @BindView(R.id.web_text_back)
    TextView webTextBack;
    @BindView(R.id.web_close)
    TextView webClose;
    @BindView(R.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R.id.web_progress)
    ProgressBar webProgress;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.web_layout)
    RelativeLayout webLayout;

    /**
     * Null when the engine could not create a session. Every WebViewClient callback checks it, and
     * onDestroy nulls it after destroying it.
     */
    private SonicSession sonicSession;

    @Override
    public String getClassName() {
        // Read from the header text view, so it reflects any page title set by onPageFinished.
        return webTitle.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_web);
        ButterKnife.bind(this);
        // These extras must be read before initWebView, which uses url and title to build the
        // session and load the page.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isOneTimeBack = getIntent().getBooleanExtra("isOneTimeBack", true);
        isShowClose = getIntent().getBooleanExtra("isShowClose", true);
        // Set unconditionally; no intent extra is read for it.
        isClearCache = true;
        isNeedChangeTitle = getIntent().getBooleanExtra("isNeedChangeTitle", false);
        isWhiteTitle = getIntent().getBooleanExtra(TAG_WHITE_TITLE, false);
        isAdvert = getIntent().getBooleanExtra("isAdvert", false);
        // A null or empty title hides the custom header entirely.
        if (TextUtils.isEmpty(title)) {
            webLayout.setVisibility(View.GONE);
        } else {
            webLayout.setVisibility(View.VISIBLE);
        }
        initWebView();
        webImgBack.setImageResource(isWhiteTitle ? R.mipmap.icon_black_back : R.mipmap.icon_back);
        // White-title mode pairs dark text and a dark back icon with a white header; otherwise
        // white text sits on a dark header.
        webTitle.setTextColor(getResources().getColor(isWhiteTitle ? R.color.color_333333 : R.color.white));
        webLayout.setBackgroundColor(getResources().getColor(isWhiteTitle ? R.color.white : R.color.wsres_color_3C4159));
        initEvent();

        LogUtil.sd(title + "URL：", "" + url);

        networkLayout.init(this);
        // Retry reloads the URL and dismisses the offline tip only when the network is available.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (NetWorkUtils.isNetWorkEnable(mActivity)) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    networkLayout.dismissTip();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initEvent() {
        webClose.setOnClickListener(this);
        webTextBack.setOnClickListener(this);
        webImgBack.setOnClickListener(this);
        // Consumes every long press, so the WebView's default long-press handling does not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once loading reaches 100 and is shown with the new value for
                // any lower progress.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                } else {
                    webProgress.setVisibility(View.VISIBLE);
                    webProgress.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    protected AccountSplashPresenter createPresenter() {
        return new AccountSplashPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // The engine is a process-wide singleton, so it is created only when no instance exists
        // yet; later pages reuse it.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
        }

        // Create SonicSession
        SonicSessionClientImpl sonicSessionClient = null;
        // The session client stays null if session creation fails. That null later selects the
        // plain loadUrl path and is passed as-is to the JavaScript interface.
        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        Map<String, String> headers = new HashMap<>();
        // Custom headers attached to the session's responses; sonic-link carries the page URL.
        headers.put("cache-offline", "true");
        headers.put("sonic-link", url);
        sessionConfigBuilder.setCustomResponseHeaders(headers);
        sessionConfigBuilder.setSupportLocalServer(true);//本地服务器模式
        sessionConfigBuilder.setSupportCacheControl(true);//开启Http Cache-Control的标头
        sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
        if (null != sonicSession) {
            sonicSession.bindClient(sonicSessionClient = new SonicSessionClientImpl());
        } else {
            LogUtil.i("create session fail!");
        }

        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The API 21+ overload forwards to the string overload so both routes share one
                // lookup.
                return shouldInterceptRequest(view, request.getUrl()
                        .toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returning null lets the WebView fetch the resource itself; with a session, the
                // session client supplies the response.
                if (sonicSession != null) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }
                // With title switching on, a later page shows its own title when it has one, and
                // the first page restores the intent title. A later page without a title keeps the
                // current header text.
                if (isNeedChangeTitle) {
                    if (!TextUtils.isEmpty(view.getTitle()) && !isHomeWebView(webView)) {
                        webTitle.setText(view.getTitle());
                    } else if (isHomeWebView(webView)) {
                        webTitle.setText(title);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写点击事件
                // Any in-page navigation leaves the first page, so the back text and close buttons
                // are shown when allowed.
                if (isShowClose) {
                    webTextBack.setVisibility(View.VISIBLE);
                    webClose.setVisibility(View.VISIBLE);
                }

                // Below API 26 the navigation is loaded here and reported as handled; on 26 and
                // above, returning false lets the WebView load it itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
                return false;
            }
        });
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条位置不占据控件的空间
        webTitle.setText(title);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//允许使用javascript
        webSettings.setAllowContentAccess(true);//允许使用内容提供商访问内容

        webSettings.setDatabaseEnabled(true);//允许数据库
        webSettings.setDomStorageEnabled(true);//DOM 存储API
        webSettings.setAppCacheEnabled(true);//是否使用缓存

        webSettings.setSavePassword(false);//保存密码
        webSettings.setSaveFormData(false);//保存表单数据
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // clearCache(false) clears only the in-memory resource cache and keeps disk files; the
        // cache mode is set back to the default.
        if (isClearCache) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.clearCache(false);
        }

        // Removes any interface registered under this name before the sonic interface is added.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        Intent intent = getIntent();
        // Stamps the launching intent with the load start time in milliseconds; the JavaScript
        // interface receives this same intent.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);  // 设置启用了硬件加速


        // With a session, the session client takes the WebView and drives the load once it is
        // signalled ready, so no direct loadUrl happens here. The WebViewClient was installed
        // above, so intercepted requests already reach the session. Without a session, the URL
        // loads directly.
        if (null != sonicSessionClient) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else { // default mode
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All three branches consume the back key, so the superclass never handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack() && !isOneTimeBack) {
                // Index 1 before going back means the WebView lands on its first entry. For
                // example, history [login, help] at index 1 returns to login and hides the back
                // text and close buttons.
                boolean toHome = webView.copyBackForwardList().getCurrentIndex() == 1;
                webView.goBack(); // 返回前一个页面
                if (toHome) {
                    webTextBack.setVisibility(View.GONE);
                    webClose.setVisibility(View.GONE);
                }
            } else if (isAdvert) {
                {
                    // Disables the exit animation, then routes onward through checkToken instead
                    // of finishing directly.
                    overridePendingTransition(0, 0);
                    checkToken();
                }

            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("onDestroy()");
        super.onDestroy();
        // The WebView is destroyed before the session; nulling the session afterwards makes the
        // clients' null checks skip it.
        webView.destroy();

        if (null != sonicSession) {
            sonicSession.destroy();
            sonicSession = null;
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close ignores history and leaves the page, through checkToken for advert pages.
        if (v.getId() == R.id.web_close) {
            if (isAdvert) {
                {
                    overridePendingTransition(0, 0);
                    checkToken();
                }

            } else {
                finish();
            }
        } else if (v.getId() == R.id.web_img_back || v.getId() == R.id.web_text_back || v.getId() == R.id.top_back) {
            // Starts as true when on the first entry and is recomputed only when going back
            // through history. So a header back click on the first entry also hides the back text
            // and close buttons, even while the page finishes.
            boolean toHome = isHomeWebView(webView);
            if (isShowClose) {
                LogUtil.e("-------", webView.canGoBack() + "" + isHomeWebView(webView));
                // Same rule as the back key, except that history navigation here also requires
                // isShowClose.
                if (webView.canGoBack() && !isOneTimeBack) {
                    toHome = webView.copyBackForwardList().getCurrentIndex() == 1;
                    webView.goBack(); // 返回前一个页面
                } else if (isAdvert) {
                    {
                        overridePendingTransition(0, 0);
                        checkToken();
                    }

                } else {
                    finish();
                }
            } else if (isAdvert) {
                {
                    overridePendingTransition(0, 0);
                    checkToken();
                }

            } else {
                finish();
            }
            if (toHome) {
                webTextBack.setVisibility(View.GONE);
                webClose.setVisibility(View.GONE);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * True only when the current history index is 0, the first page loaded. Each call copies the
     * whole back-forward list.
     */
    public boolean isHomeWebView(WebView view) {
        WebBackForwardList mWebBackForwardList = view.copyBackForwardList();
        LogUtil.e("----", mWebBackForwardList.getCurrentIndex() + "  ");
        if (mWebBackForwardList.getCurrentIndex() == 0) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Routes onward. With no stored token it opens login; with no network it goes home with
     * head_detail_info false. Otherwise it sends a token login request, and the outcome arrives in
     * doTokenLoginSuccess, doTokenLoginFail or doNetworkFail.
     */
    private void checkToken() {
        LogUtil.i("DeviceInfo.getToken() = " + DeviceInfo.getToken());
        if (TextUtils.isEmpty(DeviceInfo.getToken())) {
            //不存在token直接跳转登录页
            goActivity(AccountLoginActivity.class);
        } else if (!NetWorkUtils.isNetWorkEnable()) {
            //无网络状态
            goHomeActivity(false);
        } else {

            // The request combines the token login type with the stored account role and the
            // current location's area code.
            AccountLoginReq accountLoginReq = new AccountLoginReq();
            accountLoginReq.setLoginType(LoginType.TOKEN_LOGIN.getValue());
            accountLoginReq.setAccountCategory(DeviceInfo.getAccountRole());
            accountLoginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
            mPresenter.getLoginInfo(accountLoginReq);
        }
    }

    @Override
    public void doTokenLoginSuccess() {
        // A successful token login continues by requesting the HTTP config. The getHttpConfig
        // callback then opens home with head_detail_info true.
        if (mPresenter != null) {
            mPresenter.getAccountHttpMqttConfigPresenter().getHttpConfig(this);
        }
    }

    @Override
    public void doTokenLoginFail() {
        LogUtil.i("TokenLogin失败");
        // Clearing the token makes the next checkToken go straight to the login screen.
        DeviceInfo.setToken(null);
        goActivity(AccountLoginActivity.class);
    }

    @Override
    public void doNetworkFail() {
        LogUtil.i("TokenLogin登录,但是网络弱没登录成功");
        // A weak network also falls back to the login screen but keeps the stored token.
        goActivity(AccountLoginActivity.class);
    }

    /**
     * 跳转到首页
     */
    private void goHomeActivity(boolean headDetailInfo) {
        // The home screen is started by its fully qualified class name string. This page then
        // finishes, so back does not return to it.
        ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").put("head_detail_info", headDetailInfo).startClass();
        finish();
    }

    private void goActivity(Class targetClass) {
        // Every route out through goActivity also finishes this page.
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
        finish();
    }

    @Override
    public void getHttpConfig() {
        goHomeActivity(true);
    }


}
