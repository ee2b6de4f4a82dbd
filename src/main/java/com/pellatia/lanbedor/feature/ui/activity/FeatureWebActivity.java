/*
 * Shows one web page in an X5 WebView that is built in code and set up from intent extras, sending
 * document links through a viewer: a bundled asset page for PDFs and an online viewer for Office
 * files. onCreate reads the extras, may rewrite the URL and loads it, then initWebSetting installs
 * the page client, download handling and JavaScript bridges, and initEvent adds the chrome client
 * and button listeners. The hardware back key and the title-bar buttons both walk back through
 * WebView history before finishing, and both hide the back and close buttons on reaching the first
 * entry. File picks from the page go through a system chooser and return in onActivityResult
 * through callbacks held in fields. The EventBus registration made in onCreate is removed in
 * onDestroy, and while registered it lets other code close the page.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.AndroidAndJSInterface;
import com.pellatia.lanbedor.feature.bean.eventbus.EventBusActivityFinish;
import com.pellatia.lanbedor.feature.pay.TPayUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * web容器页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class FeatureWebActivity extends BaseMvpActivity implements View.OnClickListener {

    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.web_title)
    TextView webTitle;
    @BindView(R2.id.web_img_back)
    ImageView webImgBack;
    @BindView(R2.id.web_text_back)
    TextView webTextBack;
    @BindView(R2.id.web_close)
    TextView webClose;
    @BindView(R2.id.web_frame)
    FrameLayout frameLayout;
    @BindView(R2.id.web_progress)
    ProgressBar webProgress;
    @BindView(R2.id.web_layout)
    RelativeLayout webLayout;
    /**
     * The target URL is appended after the '?' as the query of the bundled viewer page;
     * initWebSetting also tests webUrl against this prefix.
     */
    public final String LOAD_PDF = "file:///android_asset/pdfIndex.html?";// PDF
    /**
     * The original URL is appended as the src value without being encoded.
     */
    public final String LOAD_OFFICE_FILE = "https://view.officeapps.live.com/op/view.aspx?src=";

    /**
     * Created with the application context instead of from the layout, placed in frameLayout, and
     * destroyed and nulled in onDestroy.
     */
    private WebView webView;
    /**
     * The intent URL, possibly with a viewer prefix added; it is reused on reconnect and sent as
     * the Referer header for tenpay links.
     */
    private String webUrl;
    private String hostUrl;

    /**
     * Request code for the single-Uri chooser path; its pending callback is kept in mUploadMessage
     * until onActivityResult delivers a result and clears it.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 1;// 表单的结果回调
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for the Uri-array chooser path, answered and cleared in onActivityResult
     * under FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public final static int FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5 = 2;
    public String title;
    public boolean isShowClose = true;
    /**
     * When true, onPageFinished shows the intent title instead of the page's own title; it is set
     * for URLs sent through a document viewer.
     */
    private boolean userPageTitle = false;
    private boolean isClearCache = false;
    private boolean isNeedChangeTitle = false;
    public static final String TAG_WHITE_TITLE = "white_title";
    private boolean isWhiteTitle = false;
    private boolean isOneTimeBack = false;
    /**
     * Set when an .apk link could not be handed to another app; the next download start then
     * retries that once and clears it.
     */
    private boolean isDownload = false;
    private boolean isShowTitle = true;
    private boolean isShowBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_feature_web);
        ButterKnife.bind(this);
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(webView);
        EventBus.getDefault().register(this);// 注册EventBus

        // Missing extras fall back to defaults: isOneTimeBack true, isShowClose false, isShowBack
        // true, isShowTitle true, the rest false.
        webUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isOneTimeBack = getIntent().getBooleanExtra("isOneTimeBack", true);
        isShowClose = getIntent().getBooleanExtra("isShowClose", false);
        isShowBack = getIntent().getBooleanExtra("isShowBack", true);
        isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        // Forced to true whatever the extras hold, so initWebSetting always sets LOAD_DEFAULT and
        // clears the cache.
        isClearCache = true;
        isNeedChangeTitle = getIntent().getBooleanExtra("isNeedChangeTitle", false);
        isWhiteTitle = getIntent().getBooleanExtra(TAG_WHITE_TITLE, false);

        webTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        try {
            if (!TextUtils.isEmpty(webUrl)) {
                String tempUrl = webUrl;
                Uri uri = Uri.parse(tempUrl);
                String path = uri.getPath();
                if(!TextUtils.isEmpty(path)){
                    if(path.endsWith(".pdf")){
                        userPageTitle = true;
                        webUrl = LOAD_PDF + tempUrl;
                    }else if(path.endsWith(".doc") || path.endsWith(".docx") || path.endsWith(".xls") || path.endsWith(".xlsx") || path.endsWith(".ppt") || path.endsWith(".pptx")){
                        userPageTitle = true;
                        webUrl = LOAD_OFFICE_FILE + tempUrl;
                    }else{
                        userPageTitle = false;
                        webUrl = tempUrl;
                    }
                }else{
                    userPageTitle = false;
                    webUrl = tempUrl;
                }
            }
        } catch (Exception e) {
            // If parsing throws, webUrl keeps the value from the intent.
            e.printStackTrace();
        }
        // From Lollipop on, the URL loads with no network check; on older versions it loads only
        // when a network is available, and otherwise the reconnect handler loads it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initWebView();
        } else {
            if (NetWorkUtils.isNetWorkEnable(mActivity)) {
                webView.loadUrl(webUrl);
                SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
            }
        }
        initWebSetting();
        // A white title bar gets the dark back icon and dark text; otherwise the text is white on
        // the dark bar colour.
        webImgBack.setImageResource(isWhiteTitle ? R.mipmap.icon_black_back : R.mipmap.icon_back);
        webTitle.setTextColor(getResources().getColor(isWhiteTitle ? R.color.color_333333 : R.color.white));
        webLayout.setBackgroundColor(getResources().getColor(isWhiteTitle ? R.color.white : R.color.wsres_color_3C4159));
        initEvent();
        LogUtil.sd(title + "URL：", webUrl + "");

        networkLayout.init(this);
        // A reconnect tap reloads webUrl and hides the tip only when a network is available;
        // without one it only records the click.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!NetWorkUtils.isNetWorkEnable(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    webView.loadUrl(webUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
                    networkLayout.dismissTip();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    @Override
    public String getClassName() {
        // Reads the visible title, so the value follows whatever onPageFinished last set.
        return webTitle.getText().toString();
    }

    //------------------------------以下为H5上传文件方法-----------------------------------

    private void initEvent() {
        webClose.setOnClickListener(this);
        webTextBack.setOnClickListener(this);
        webImgBack.setOnClickListener(this);
            // 长按屏蔽
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Consuming the long press keeps the WebView from showing its default
                    // long-press handling.
                    return true;// true不会出现系统控件，
                }
            });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar stays visible while loading and is hidden only at exactly 100.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                } else {
                    webProgress.setVisibility(View.VISIBLE);
                    webProgress.setProgress(newProgress);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooserImpl(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                onenFileChooseImpleForAndroid(filePathCallback);
                // Returning true tells the WebView this activity will answer the callback, so
                // onActivityResult must always deliver a value, even an empty one.
                return true;
            }
        });
    }

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        // The callback is held until the chooser result comes back under FILE_CHOOSER_RESULT_CODE.
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void onenFileChooseImpleForAndroid(ValueCallback<Uri[]> filePathCallback) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");
        // Wraps the image picker in an explicit chooser titled "Image Chooser"; the result returns
        // under request code 2.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    // -----------------------------以下为 x5内核 加载处理----------------------------------------------

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.loadUrl(webUrl);
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Reacts only after shouldOverrideUrlLoading failed to hand off an .apk link and
                // let the WebView load it; the URL is then opened in another app once and the flag
                // is reset.
                if (isDownload) {
                    try {
                        startActivityForWebWithUrl(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isDownload = false;
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page title wins unless it is empty or a document viewer is showing, where
                // the intent title is used, so a PDF page shows the caller's title rather than the
                // viewer page's title.
                if (!TextUtils.isEmpty(view.getTitle()) && !userPageTitle) {
                    webTitle.setText(view.getTitle());
                } else {
                    webTitle.setText(title);
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels that load.
                sslErrorHandler.cancel();
            }

            //---------------------以下为H5与微信支付交互处理-------------------------
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                LogUtil.i("shouldOverrideUrlLoading:  " + url);
                try {
                    if (url.contains("wx.tenpay")) {
                        if (TPayUtil.initWeChatPay(FeatureWebActivity.this, null).isWXAppInstalled()) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            // The Referer is the page URL this activity was opened with, not the
                            // page currently shown.
                            extraHeaders.put("Referer", webUrl);
                            view.loadUrl(url, extraHeaders);
                        } else {
                            ToastUtils.showToast("请先安装微信！");
                        }
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        if (TPayUtil.initWeChatPay(FeatureWebActivity.this, null).isWXAppInstalled()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("请先安装微信！");

                        }
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        if (TPayUtil.checkAliPayInstalled(FeatureWebActivity.this)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                        return true;
                    } else if (url.endsWith(".apk")) {
                        try {
                            startActivityForWebWithUrl(url);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isDownload = true;
                            // Returning false lets the WebView load the link, which reaches
                            // onDownloadStart with isDownload set.
                            return false;
                        }
                    } else if (url.contains(".apk?")) {
                        try {
                            startActivityForWebWithUrl(url);
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            isDownload = true;
                            return false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any ordinary navigation shows the back text, and the close button too if
                // isShowClose; the back handlers hide them again on returning to the first history
                // entry.
                if (isShowClose) {
                    webTextBack.setVisibility(View.VISIBLE);
                    webClose.setVisibility(View.VISIBLE);
                }
                if(isShowBack){
                    webTextBack.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Shows the intent title at once; onPageFinished may replace it later.
        if (!TextUtils.isEmpty(title)) {
            webTitle.setText(title);
        }

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);// HTML5（DOM：文档对象模型）本地存储 //
        webSetting.setAppCacheEnabled(true);// HTML5（应用程序缓存）这是可用于离线在线服务

        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);

        webSetting.setUseWideViewPort(true);

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);

        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        // Only the bundled PDF page reads across origins, to fetch the file it shows.
        webSetting.setAllowUniversalAccessFromFileURLs(webUrl != null && webUrl.startsWith(LOAD_PDF));

        if (isClearCache) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.clearCache(false);
        }

        // 作为一个JavaScript对象添加到WebView使用的方法
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "Share");
        // Together with the Share instance above, the same bridge class is exposed under seven
        // global names, each a separate instance tied to this activity and WebView, so page
        // scripts can call it through any of them.
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "APPCall");
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "Message");
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "changPhone");
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "Activity");
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "orderDetail");
        webView.addJavascriptInterface(new AndroidAndJSInterface(this, webView), "ws");
    }

    /**
     * 去下载/使用浏览器打开该链接
     */
    private void startActivityForWebWithUrl(String url) {
        // Callers catch any exception thrown here, including when resolveActivity finds no handler
        // for the intent.
        Uri uri = Uri.parse(url);
        // 打开浏览器
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        // The viewing app starts in its own task, so this page stays as it is behind it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PackageManager pm = mActivity.getPackageManager();
        ResolveInfo ri = pm.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        if (!TextUtils.isEmpty(ri.activityInfo.packageName)) {
            pm.clearPackagePreferredActivities(mActivity.getPackageName());
        }
        startActivity(i);
    }

    /**
     * webView Keydown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isall = false;
        // With history [A, B] and current index 1, goBack lands on A, the first entry, so the back
        // and close buttons are hidden. The key is consumed only when the WebView can go back;
        // otherwise it goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            isall = true;
            boolean backToHome = webView.copyBackForwardList().getCurrentIndex() == 1;
            webView.goBack(); // goBack()表示返回WebView的上一页面
            if (backToHome) {
                webTextBack.setVisibility(View.GONE);
                webClose.setVisibility(View.GONE);
            }
        }
        if (isall) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * WebView销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);// 取消EventBus注册
        LogUtil.i("onDestroy()");
        // The WebView is detached from its parent before being cleared and destroyed.
        frameLayout.removeAllViews();
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Close always finishes with RESULT_OK and an empty intent, whatever the history.
        if (v.getId() == R.id.web_close) {
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        } else if (v.getId() == R.id.web_img_back || v.getId() == R.id.web_text_back || v.getId() == R.id.top_back) {
            // Starts true if already on the first entry; when the WebView goes back, it is
            // recomputed as whether that step lands on the first entry. Without isShowClose, a
            // back tap finishes even when history exists.
            boolean backToHome = isHomeWebView(webView);
            if (isShowClose) {
                LogUtil.e("-------", webView.canGoBack() + "" + isHomeWebView(webView));
                if (webView.canGoBack()) {
                    backToHome = webView.copyBackForwardList().getCurrentIndex() == 1;
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    Intent i = new Intent();
                    setResult(RESULT_OK, i);
                    finish();
                }

            } else {
                Intent i = new Intent();
                setResult(RESULT_OK, i);
                finish();
            }
            if (backToHome) {
                webTextBack.setVisibility(View.GONE);

                webClose.setVisibility(View.GONE);

            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super; the extras of a new intent are not read, so the shown page does not
        // change.
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result becomes null.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        switch (requestCode) {
            case FILE_CHOOSER_RESULT_CODE:
                if (mUploadMessage == null) {
                    return;
                }
                // The single-Uri path passes the result on as it is, null included.
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
                break;
            case FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5:
                if (mUploadMessageForAndroid5 == null) {
                    return;
                }
                if (result != null) {
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
                } else {
                    // The array path turns no selection into an empty array.
                    mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                }
                mUploadMessageForAndroid5 = null;
                break;
        }
    }

    /**
     * True only when the current history index is 0, the first page loaded.
     */
    public boolean isHomeWebView(WebView wb) {
        WebBackForwardList backForwardList = wb.copyBackForwardList(); // 记录这个WebView的所有浏览记录
        LogUtil.e("----", backForwardList.getCurrentIndex() + "  ");
        if (backForwardList.getCurrentIndex() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 自己关闭自己 关闭web界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(EventBusActivityFinish activityFinish) {
        finish();
    }
}
