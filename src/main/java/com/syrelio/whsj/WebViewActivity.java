/*
 * Reads the title and URL extras once and loads the page into a WebView. Its plain WebViewClient
 * keeps link navigation inside the view. The title bar's back button and the system back key both
 * go through onBackPressed, which steps back through the page history before closing.
 */
package com.syrelio.whsj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows one web page (the service agreement or the privacy policy) with its title and a back
 * button. Extras: "webUrl", "webTitle".
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TextView title = (TextView) findViewById(R.id.web_title);
        title.setText(getIntent().getStringExtra("webTitle"));
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webUrl");
        // Without a URL the page stays blank; a missing title leaves the TextView empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // History is used up first, so the activity only closes from the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is released together with the activity that created it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
