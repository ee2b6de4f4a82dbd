/* Stand-in for AMap navigation SDK (not served on Maven Central): custom views for the navigation page. */
package com.amap.api.navi;

import android.view.View;

public interface INaviInfoCallback {
    View getCustomNaviBottomView();

    View getCustomNaviView();
}
