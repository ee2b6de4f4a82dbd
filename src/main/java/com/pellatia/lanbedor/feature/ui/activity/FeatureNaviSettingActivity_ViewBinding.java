/*
 * Connects the navigation-setting activity's list and title bar fields to views looked up by id,
 * and clears both again in unbind, which throws if run a second time.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureNaviSettingActivity_ViewBinding implements Unbinder {
    private FeatureNaviSettingActivity target;

    @UiThread
    public FeatureNaviSettingActivity_ViewBinding(FeatureNaviSettingActivity target) {
        // The one-argument form searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeatureNaviSettingActivity_ViewBinding(FeatureNaviSettingActivity target, View source) {
        this.target = target;

        // Either lookup fails with an exception if its id is missing or the view has another type.
        target.naviListView = Utils.findRequiredViewAsType(source, R.id.navi_setting_list, "field 'naviListView'", ListView.class);
        target.naviTop = Utils.findRequiredViewAsType(source, R.id.navi_top, "field 'naviTop'", TopLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureNaviSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.naviListView = null;
        target.naviTop = null;
    }
}
