/*
 * Shows one web page in an in-app WebView with a title bar, a progress bar, back and close
 * controls, and a retry layout for when there is no network. The URL, the title and whether back
 * and close may appear come from the launching Intent. The page loads only if the network is up,
 * and the retry handler can load it later. Following a link on the same host reveals back and
 * close, and returning to history index 0 hides them again and restores the Intent's title. Links
 * to another host are handed to an external app, and page script reaches the app through three
 * bridge objects of one class under three names.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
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
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.AndroidAndJSInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FeatureNormalWebActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Title from the Intent, shown at start and again whenever the history is back at its first
     * page.
     */
    public String title;
    private String url;
    @BindView(R2.id.web_title)
    TextView webTitle;
    @BindView(R2.id.web_img_back)
    ImageView webImgBack;
    @BindView(R2.id.web_text_back)
    TextView webTextBack;
    @BindView(R2.id.web_close)
    TextView webClose;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.web_progress)
    ProgressBar webProgress;
    @BindView(R2.id.web_layout)
    RelativeLayout webLayout;
    WebView webView;
    /**
     * When false, back and close never appear and every back tap finishes the activity. It is
     * overwritten from the Intent, with true as the default.
     */
    public boolean isShowClose = true;

    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_web);
        ButterKnife.bind(this);
        // The shared layout has no web view of its own: the page goes in web_frame, as in FeatureWebActivity.
        webView = new WebView(this);
        ((android.view.ViewGroup) findViewById(R.id.web_frame)).addView(webView);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isShowClose = getIntent().getBooleanExtra("isShowClose", true);
        // initWebView must run before loadUrl so the first page already gets JavaScript, the
        // bridges and the no-cache settings.
        initWebView();
        if (NetWorkUtils.isNetWorkEnable(mActivity)) {
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
        initEvent();
        LogUtil.sd(title + "URL：", "" + url);

        networkLayout = findViewById(R.id.network_layout);
        networkLayout.init(this);
        // A reconnect tap reloads the URL and hides the tip only when the network is up; the tap
        // is tracked either way.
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

    @Override
    public String getClassName() {
        // Returns whatever the title view currently shows, so the value follows page titles as
        // they load.
        return webTitle.getText().toString();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    private void initEvent() {
        webClose.setOnClickListener(this);
        webTextBack.setOnClickListener(this);
        webImgBack.setOnClickListener(this);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page's own title is used only past the first history entry and only if
                // non-empty, and at index 0 the Intent's title is restored. A later page with an
                // empty title leaves the previous text in place.
                if (!TextUtils.isEmpty(view.getTitle()) && !isHomeWebView(webView)) {
                    webTitle.setText(view.getTitle());
                } else if (isHomeWebView(webView)) {
                    webTitle.setText(title);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another site opens in the browser, so pages from outside the screen's
                // own site never reach the APPCall, Share and Message bridges.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(FeatureNormalWebActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // An in-host link means the user is leaving the first page, so back and close are
                // shown when allowed.
                if (isShowClose) {
                    webTextBack.setVisibility(View.VISIBLE);
                    webClose.setVisibility(View.VISIBLE);
                }
                //H5内加载其他链接
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Below Android O the client loads the URL itself and reports it handled; from
                    // O on it returns false and lets the WebView load it.
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
                return false;
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, so the WebView's own long-press
                // handling never runs.
                return true;
            }
        });

        //加载进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the current percentage, so it reappears
                // for each new load.
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                } else {
                    webProgress.setVisibility(View.VISIBLE);
                    webProgress.setProgress(newProgress);
                }
            }
        });
    }


    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webTitle.setText(title);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched fresh, and clearCache and clearHistory below also drop anything
        // left over in this WebView.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.clearCache(true);
        webView.clearHistory();
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //使js拥有和java交互的权限
        webView.addJavascriptInterface(new AndroidAndJSInterface(FeatureNormalWebActivity.this), "APPCall");
        webView.addJavascriptInterface(new AndroidAndJSInterface(FeatureNormalWebActivity.this), "Share");//分享
        webView.addJavascriptInterface(new AndroidAndJSInterface(FeatureNormalWebActivity.this), "Message");

        // The universal-access setting is switched off by reflection on API 16 and above. Any of
        // the four caught failures only prints a stack trace. In that case the direct file-URL
        // call is skipped too, because it follows the reflective call inside the same try.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = webView.getSettings().getClass();
                @SuppressWarnings({"unchecked", "rawtypes"})
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null)
                    method.invoke(webView.getSettings(), false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // File access is enabled after the try block, so it applies whether or not the reflective
        // call succeeded.
        webSettings.setAllowFileAccess(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // The index is read before goBack, because at index 1 the step back lands on the first
            // page and back and close are hidden. Example: history of two pages at index 1 goes
            // back to the first and hides them; at index 2 they stay visible.
            boolean toHome = webView.copyBackForwardList().getCurrentIndex() == 1;
            webView.goBack();
            if (toHome) {
                webTextBack.setVisibility(View.GONE);
                webClose.setVisibility(View.GONE);
            }
            return true;
        }
        // With no history to go back to, the key falls through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView that onCreate created and added to the layout.
        webView.destroy();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.web_close) {
            // Close always leaves, whatever the history holds.
            finish();
        } else if (v.getId() == R.id.web_img_back
                || v.getId() == R.id.web_text_back
                || v.getId() == R.id.top_back) {
            // toHome starts as whether the current page is the first. When a step back is taken,
            // it is replaced by whether that step lands on index 0.
            boolean toHome = isHomeWebView(webView);
            if (isShowClose) {
                LogUtil.e("-------", "" + webView.canGoBack() + isHomeWebView(webView));
                if (webView.canGoBack()) {
                    toHome = webView.copyBackForwardList().getCurrentIndex() == 1;
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }

            if (toHome) {
                webTextBack.setVisibility(View.GONE);
                webClose.setVisibility(View.GONE);
            }
        }
        // Tracking runs for every click, including close and back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Index 0 is the first page loaded in this WebView, since clearHistory runs in initWebView
     * before the first load.
     */
    public boolean isHomeWebView(WebView wb) {
        WebBackForwardList list = wb.copyBackForwardList();
        LogUtil.e("----", list.getCurrentIndex() + "  ");
        return list.getCurrentIndex() == 0;
    }

}
