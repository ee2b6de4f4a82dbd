/*
 * Lets the user pick which navigation app to use. A built-in option always comes first, followed
 * by each of three map apps that is found installed on the device. The choice is stored as a
 * package name under the persistent key NAVIGATION. On open, the row whose package name equals the
 * stored value is highlighted through the adapter. Tapping a row moves the highlight and
 * overwrites the stored value.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.NaviSettingAdapter;
import com.pellatia.lanbedor.feature.bean.NaviInfo;

import java.util.ArrayList;
import java.util.List;

public class FeatureNaviSettingActivity extends BaseMvpActivity {

    @BindView(R2.id.navi_setting_list)
    ListView naviListView;
    @BindView(R2.id.navi_top)
    TopLayout naviTop;
    /**
     * Row order here is the position order used by both the adapter and the click handler.
     */
    private List<NaviInfo> list = new ArrayList<>();
    private NaviSettingAdapter adapter;

    @Override
    protected TopLayout topLayout() {
        return naviTop;
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // No presenter; the screen does all its work in the activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feature_navi_setting);
        // Binding must follow setContentView so the list and title bar exist before the adapter is
        // set on the list.
        ButterKnife.bind(this);

        // The package name none stands for the built-in navigation, and other rows are appended
        // only when their package is installed, so positions depend on the device. Example: if
        // just the second checked app is installed, the list has two rows and that app sits at
        // position 1.
        list.add(new NaviInfo("none", "内置导航"));
        NaviInfo gaodeInfo = new NaviInfo("com.autonavi.minimap", "高德地图");
        if (isAvilible(this, gaodeInfo.getPackName()))
            list.add(gaodeInfo);
        NaviInfo qqInfo = new NaviInfo("com.tencent.map", "腾讯地图");
        if (isAvilible(this, qqInfo.getPackName()))
            list.add(qqInfo);
        NaviInfo baiduInfo = new NaviInfo("com.baidu.BaiduMap", "百度地图");
        if (isAvilible(this, baiduInfo.getPackName()))
            list.add(baiduInfo);

        adapter = new NaviSettingAdapter(this, list);
        naviListView.setAdapter(adapter);

        // If no row's package name matches the stored value, for instance after the chosen app was
        // uninstalled, setCurrPosition is never called and the adapter keeps its own default.
        String currSelect = SharedPreferencesUtils.getPersistenceString("NAVIGATION");
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getPackName(), currSelect))
                adapter.setCurrPosition(i);
        }

        naviListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCurrPosition(position);
                // Saving the package name rather than the position keeps the choice valid when the
                // set of installed apps, and so the row order, changes.
                SharedPreferencesUtils.savePersistence("NAVIGATION", list.get(position).getPackName());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Collects every installed package name and checks for an exact match; a null package list
     * yields false. Each call queries the full package list, and onCreate makes three such calls.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

}
