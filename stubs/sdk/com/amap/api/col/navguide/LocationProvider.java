/* Stand-in for AMap navigation SDK internals (not served on Maven Central): one-shot access to the last
 * known position. There is no positioning device behind the stand-in, so there is never a last location. */
package com.amap.api.col.navguide;

import android.content.Context;

import com.autonavi.amap.mapcore.Inner_3dMap_location;

public class LocationProvider {

    private Context context;

    public LocationProvider(Context context) {
        this.context = context;
    }

    public Inner_3dMap_location getLastLocation() {
        return null;
    }

    public void destroy() {
        context = null;
    }
}
