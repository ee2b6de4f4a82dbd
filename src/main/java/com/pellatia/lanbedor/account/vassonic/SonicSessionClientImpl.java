package com.pellatia.lanbedor.account.vassonic;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * Binds a Sonic session to the page's WebView: the session loads its url through loadUrl once
 * clientReady has been called.
 */
public class SonicSessionClientImpl extends SonicSessionClient {

    private WebView webView;

    public void bindWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Tells the session the WebView is set up; the session then calls loadUrl.
     */
    public void clientReady() {
        if (getSession() != null) {
            getSession().onClientReady();
        }
    }

    @Override
    public void loadUrl(String url, Bundle extraData) {
        if (webView != null) {
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }
}
