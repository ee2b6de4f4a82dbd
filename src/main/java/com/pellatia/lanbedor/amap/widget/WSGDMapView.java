package com.pellatia.lanbedor.amap.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.MapView;
import com.pellatia.lanbedor.mapcommon.base.IBaseMapView;

/**
 * The AMap (GaoDe) map view as the map bases use it: MapView already has every lifecycle method
 * of IBaseMapView.
 */
public class WSGDMapView extends MapView implements IBaseMapView {

    public WSGDMapView(Context context) {
        super(context);
    }

    public WSGDMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WSGDMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
