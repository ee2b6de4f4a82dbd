package com.pellatia.lanbedor.mapcommon.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.library.base.BaseFragment;
import com.pellatia.library.base.BaseMvpPresenter;

/**
 * Base of the map fragments: inflates the layout, finds the map view, then calls initView,
 * getMap and initData in that order, and passes resume, pause, low memory and destroy on to the
 * map view. onCreate and onSaveInstanceState of the map view are left to the subclass, which
 * owns the saved state.
 *
 * @param <V> the map view
 * @param <M> the map controller the view hands out
 */
public abstract class BaseMapFragment<V extends View & IBaseMapView, M> extends BaseFragment<BaseMvpPresenter> {

    protected V mMapView;
    protected M map;

    protected abstract int getLayoutId();

    protected abstract V getMapView(View rootView);

    /**
     * Returns the map of mMapView, fetching it on first use and keeping it in map.
     */
    protected abstract M getMap();

    /**
     * Runs once the map view is found and before getMap, so the map view can get onCreate first.
     */
    protected abstract void initView(View rootView, Bundle savedInstanceState);

    /**
     * Runs after getMap.
     */
    protected void initData() {
    }

    /**
     * Map fragments have no presenter.
     */
    @Override
    protected BaseMvpPresenter createPresener() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        mMapView = getMapView(rootView);
        initView(rootView, savedInstanceState);
        getMap();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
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

    /**
     * The map view is destroyed with the fragment's view; the reference stays, because the
     * fragment's state may still be saved afterwards (subclasses pass that to the map view).
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        map = null;
    }
}
