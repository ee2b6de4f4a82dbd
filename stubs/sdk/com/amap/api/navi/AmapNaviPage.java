/* Stand-in for AMap navigation SDK (not served on Maven Central): the built-in navigation page. The
 * stand-in never opens it, so there is nothing to exit. */
package com.amap.api.navi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void exitRouteActivity() {
    }
}
