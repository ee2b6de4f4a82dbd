/*
 * Builds the permission-settings list and sends each tapped row to the matching system or vendor
 * settings screen. onCreate fills the label list, which depends on the phone maker and API level,
 * and hands it to SettingAdapter. The click handler reads the same list by position and switches
 * on the label text, so each label added must match its case string exactly. Some rows also post
 * EventBus messages. onActivityResult handles request codes 1001 and 1002.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.utils.RomUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.SettingAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 权限设置
 */
public class FeaturePermissionActivity extends BaseMvpActivity {
    @BindView(R2.id.permission_listview)
    ListView listview;
    /**
     * The order of entries is the row order, and entries double as dispatch keys in the click
     * handler.
     */
    private ArrayList<String> list = new ArrayList<>();

    //开启一些Rom的后台开启权限
    public static void whiteListMatters(Activity activity) {
        // The application context must implement AppInterface; if it does not, the cast throws,
        // the exception is printed, and the call does nothing.
        try {
            AppInterface appInterface = (AppInterface) AppUtils.getAppContext();
            appInterface.whiteListMatters(activity, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_permission);
        ButterKnife.bind(this);

        //oppo
        if (RomUtils.isOppo()) {
            // This entry is added first only on Oppo, so every later row moves down one position
            // there; dispatching by label rather than by position keeps the handler correct.
            list.add("电池优化权限");
        }
        list.add("后台自启动权限");
        list.add("应用权限");
        list.add("通知栏权限");
        // The floating-window entry appears on API 23 and above, and on Oppo or Vivo at any API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || RomUtils.isOppo() || RomUtils.isVivo()) {
            list.add("悬浮窗权限");
        }

        SettingAdapter adapter = new SettingAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A label with no matching case does nothing, but the tap is still tracked below.
                switch (list.get(position)) {
                    case "通知栏权限":
                        PermissionUtils.goNotificationSetting(mActivity);
                        // The message is posted right after the settings screen is launched,
                        // before the user has changed anything.
                        EventBus.getDefault().post(new EventBusMsg("start_foreground"));
                        break;
                    case "后台自启动权限":
                        try {
                            whiteListMatters(mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "应用权限":
                        PermissionUtils.goAppDetail(mActivity);
                        break;
                    case "悬浮窗权限":
                        PermissionUtils.goFloatWindowSetting(mActivity);
                        EventBus.getDefault().post( new EventBusMsg("float_window"));
                        break;
                    case "电池优化权限":
                        PermissionUtils.goBatterySetting(mActivity);
                        break;

                }
                // Runs after the switch, so every tap is tracked whichever row was chosen.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * This screen uses no presenter.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        // No top bar is provided for this screen.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 re-posts the floating-window message. Code 1002 goes on to the whitelist step
        // only if notifications are now enabled. Other codes are ignored, and resultCode and data
        // are not read.
        if (requestCode == 1001) {
            EventBus.getDefault().post( new EventBusMsg("float_window"));
        }else if (requestCode == 1002){
            if (PermissionUtils.isNotificationEnabled(mActivity)) {
                whiteListMatters(mActivity);
            }
        }

    }
}
