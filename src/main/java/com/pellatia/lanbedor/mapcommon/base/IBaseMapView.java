package com.pellatia.lanbedor.mapcommon.base;

import android.os.Bundle;

/**
 * The lifecycle calls a map view needs from its screen. The map SDK's own view already has these
 * methods, so a wrapper view only has to declare that it implements this interface.
 */
public interface IBaseMapView {

    void onResume();

    void onPause();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
