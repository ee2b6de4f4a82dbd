/*
 * Checks the app's web screens in Robolectric: the change phone page reached from settings, the X5
 * web screen with its JS bridge, and the plain web screen. Tests find the platform WebView in the
 * window by a depth-first search and read its loaded URL and registered bridge objects through its
 * shadow. They also fetch the page from the gateway over HTTP to check its content. Bridge methods
 * are called directly on the Java object, then the main looper is idled so posted work runs before
 * the asserts.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.AndroidAndJSInterface;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** H5 pages in FeatureWebActivity (X5) with the app's JS bridge, and the plain FeatureNormalWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Class name of the X5 web screen, opened with url and title extras.
     */
    static final String WEB = FeatureFlow.PKG + "activity.FeatureWebActivity";
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 300);
    }

    @After
    public void stop() {
        gw.close();
    }

    /** The platform web view inside the screen (X5 falls back to it without its own core). */
    static WebView webView(View v) {
        // Depth-first in child index order; the first WebView found wins, and null comes back when
        // the tree holds none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    static String get(String url) throws Exception {
        // try-with-resources closes the stream even when reading fails; the body is decoded as
        // UTF-8 so Chinese text survives.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void changePhonePageHandsTheNewNumberBack() throws Exception {
        Activity settings = FeatureFlow.open(SettingsTest.SETTINGS);
        // Row 0 of the settings list starts the change phone page; pick gives that row's intent,
        // which is opened here.
        Activity web = AppHarness.open(SettingsTest.pick(settings, R.id.setting_listview, 0));
        WebView view = webView(web.getWindow().getDecorView());
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("/changePhone?"));
        // Fetching the loaded URL from the gateway shows the page exists and refers to the change
        // phone call.
        assertTrue(get(url).contains("/carMobile/changePhone"));
        // a page of the bridge's own site reads no local files through file URLs
        assertFalse(view.getSettings().getAllowFileAccessFromFileURLs() || view.getSettings().getAllowUniversalAccessFromFileURLs());

        // The bridge is registered under the name changPhone as spelled, and its callback is
        // called here as the page's script would call it.
        AndroidAndJSInterface bridge = (AndroidAndJSInterface) shadowOf(view).getJavascriptInterface("changPhone");
        bridge.changePhoneCallBack("13912345678");
        // Runs the posted work, which finishes the web screen and updates the shared phone and the
        // settings row.
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
        assertEquals("13912345678", DeviceInfo.phone);
        ListView rows = settings.findViewById(R.id.setting_listview);
        // The row view is rebuilt from the adapter, so it shows the new number only if the
        // adapter's data changed.
        assertTrue(FeatureFlow.holds(rows.getAdapter().getView(0, null, rows), "13912345678"));
    }

    @Test
    public void bridgeGivesTheSessionAndOpensATeamOrdersIncome() {
        JsonObject team = FeatureFlow.order(gw, d, 60, 40, "光明接驳站");
        Activity web = AppHarness.open(FeatureFlow.intent(WEB).putExtra("url", FeatureFlow.h5("/incomeDetail")).putExtra("title", "收支详情"));
        WebView view = webView(web.getWindow().getDecorView());
        AndroidAndJSInterface bridge = (AndroidAndJSInterface) shadowOf(view).getJavascriptInterface("ws");

        // The JSON argument names the page's success and fail callbacks; the answer comes back as
        // a javascript: URL calling onUser with the session token and driver id.
        bridge.userInfo("{\"success\":\"onUser\",\"fail\":\"onFail\"}");
        ShadowLooper.idleMainLooper();
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:onUser(") && js.contains(DeviceInfo.getToken()) && js.contains("\"driverId\":\"" + d.driverId + "\""));

        // Passes 60 and 40, the same values the order was created with.
        bridge.showInComeOrderDetail(team.get("orderId").getAsString(), "", 60, 40);
        Intent i = FeatureFlow.started(web);
        assertEquals(FeatureFlow.PKG + "improve.order.activity.FeatureTransportTravelOrderDetailActivity", FeatureFlow.className(i));
        // The started intent is opened to check that the detail screen loads the same team order
        // from the gateway.
        Activity detail = AppHarness.open(i);
        AppHarness.waitFor("the team order", () -> "光明接驳站".equals(FeatureFlow.text(detail, R.id.traval_order_detail_start)));
        assertEquals("23.50元", FeatureFlow.text(detail, R.id.traval_order_detail_total_money));
        // no insurance: only its row hides
        assertTrue(detail.findViewById(R.id.traval_order_detail_total_money).isShown());
        assertFalse(detail.findViewById(R.id.traval_order_detail_insurance_time_money).isShown());
    }

    @Test
    public void plainWebScreenLoadsThePage() throws Exception {
        String url = FeatureFlow.h5("/static/html/All-instructions/platform-rule.html");
        Activity web = AppHarness.open(FeatureFlow.intent(FeatureFlow.PKG + "activity.FeatureNormalWebActivity")
                .putExtra("url", url).putExtra("title", "平台规则"));
        // The plain screen loads the url extra unchanged.
        assertEquals(url, shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        assertEquals("平台规则", FeatureFlow.text(web, R.id.web_title));
        assertTrue(get(url).contains("platform-rule.html"));
        // a link on the same site stays in the screen; one to another site goes to the browser, away from the bridge
        WebView view = webView(web.getWindow().getDecorView());
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, FeatureFlow.h5("/static/html/other.html")));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/page"));
        // The outside link's ACTION_VIEW intent is taken from the web screen's queue of started
        // activities.
        Intent out = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://elsewhere.example/page", out.getDataString());
    }
}
