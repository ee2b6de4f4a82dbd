/* Stand-in for AMap SCTX SDK (not served on Maven Central): icons and route textures of the shared-route
 * overlay; setters chain and the values are kept. No 3D car model and no rotating icons are set by the
 * app, so those getters give the defaults (off / null / 0). */
package com.amap.sctx;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GL3DModelOptions;

import java.util.List;

public class RouteOverlayOptions {
    private BitmapDescriptor carIcon;
    private BitmapDescriptor startPointIcon;
    private BitmapDescriptor endPointIcon;
    private BitmapDescriptor defaultRouteRes;
    private BitmapDescriptor smoothTrafficRes;
    private BitmapDescriptor slowTrafficRes;
    private BitmapDescriptor jamTrafficRes;
    private BitmapDescriptor veryJamTrafficRes;
    private BitmapDescriptor unknownTrafficRes;

    public RouteOverlayOptions carIcon(BitmapDescriptor icon) {
        this.carIcon = icon;
        return this;
    }

    public RouteOverlayOptions startPointIcon(BitmapDescriptor icon) {
        this.startPointIcon = icon;
        return this;
    }

    public RouteOverlayOptions endPointIcon(BitmapDescriptor icon) {
        this.endPointIcon = icon;
        return this;
    }

    public RouteOverlayOptions defaultRouteRes(BitmapDescriptor res) {
        this.defaultRouteRes = res;
        return this;
    }

    public RouteOverlayOptions smoothTrafficRes(BitmapDescriptor res) {
        this.smoothTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions slowTrafficRes(BitmapDescriptor res) {
        this.slowTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions jamTrafficRes(BitmapDescriptor res) {
        this.jamTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions veryJamTrafficRes(BitmapDescriptor res) {
        this.veryJamTrafficRes = res;
        return this;
    }

    public RouteOverlayOptions unknownTrafficRes(BitmapDescriptor res) {
        this.unknownTrafficRes = res;
        return this;
    }

    public BitmapDescriptor getCarDescriptor() {
        return carIcon;
    }

    public boolean is3DModeOpen() {
        return false;
    }

    public GL3DModelOptions getGl3DModelOptions() {
        return null;
    }

    public boolean isRotatingMode() {
        return false;
    }

    public List<BitmapDescriptor> getRotatingIcons() {
        return null;
    }

    public float getAngleOffset() {
        return 0f;
    }
}
