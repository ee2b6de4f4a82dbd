package com.pellatia.lanbedor.mapcommon.base;

import android.os.Bundle;
import android.view.View;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.TopLayout;

/**
 * Base of the map screens: sets the layout, finds the map view, then calls initView, getMap and
 * initData in that order, and passes the map view its lifecycle (initView gives it onCreate).
 *
 * @param <V> the map view
 * @param <M> the map controller the view hands out
 * @param <P> the presenter
 */
public abstract class BaseMapActivity<V extends View & IBaseMapView, M, P extends BaseMvpPresenter> extends BaseMvpActivity<P> {

    protected V mMapView;
    protected M map;

    protected abstract int getLayoutId();

    protected abstract V getMapView();

    /**
     * Returns the map of mMapView, fetching it on first use and keeping it in map.
     */
    protected abstract M getMap();

    /**
     * Runs once the map view is found and before getMap, so the map view can get onCreate first.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs after getMap.
     */
    protected abstract void initData();

    /**
     * Map screens have no title bar of their own.
     */
    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mMapView = getMapView();
        initView(savedInstanceState);
        getMap();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }
}
