package com.pellatia.lanbedor.amap.listener;

import android.view.View;

import com.amap.api.navi.INaviInfoCallback;

/**
 * INaviInfoCallback with empty bodies, so a caller overrides only the callbacks it needs. No
 * custom views by default.
 */
public class INaviInfoCallbackAdapter implements INaviInfoCallback {

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }
}
