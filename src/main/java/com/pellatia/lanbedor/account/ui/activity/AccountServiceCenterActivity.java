/*
 * Shows a list of service centers for the user's area and car number, as loaded by the presenter.
 * getServiceList needs a stored location and area code before it sends the request. The presenter
 * then calls back showServiceCenter or reqFailed. showServiceCenter splits the results into letter
 * and "#" groups, adds a header row for each group and sorts them before filling the adapter.
 * Tapping a center either posts it over EventBus and closes the screen, or opens a popup of its
 * stations. The activity is registered on EventBus from onCreate to onDestroy so that a station
 * chosen elsewhere also closes it.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountServiceCenterAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.global.AccountServiceCenterComparator;
import com.pellatia.lanbedor.account.presenter.AccountServiceCenterPresenter;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.view.AccountServiceCenterView;
import com.pellatia.lanbedor.account.widget.AccountServiceCenterPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：服务中心Activity
 */
public class AccountServiceCenterActivity extends BaseMvpActivity<AccountServiceCenterPresenter> implements AccountServiceCenterView {

    /**
     * Filled by ButterKnife.bind in onCreate; these are null before that call.
     */
    @BindView(R2.id.servicecenter_top)
    TopLayout top;
    @BindView(R2.id.servicecenter_recycler)
    RecyclerView recycler;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;

    private AccountServiceCenterAdapter serviceCenterAdapter;
    /**
     * Read from the "car_number" intent extra; if the extra is absent it stays null and is put
     * into the request as it is.
     */
    private String carNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_service_center);
        ButterKnife.bind(this);

        // This must stay paired with the unregister in onDestroy; while registered, onEvent also
        // receives this screen's own "service_center" posts and ignores them.
        EventBus.getDefault().register(this);

        carNumber = getIntent().getStringExtra("car_number");
        // The adapter starts empty; data arrives only through showServiceCenter.
        serviceCenterAdapter = new AccountServiceCenterAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // 添加分割线
        RecyclerViewDivider
                .with(this)
                .size(DensityUtil.dp2px(this, 1))
                .color(ContextCompat.getColor(mActivity, R.color.color_ebebeb))
                .build()
                .addTo(recycler);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(serviceCenterAdapter);
        serviceCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The station list is read for every tapped row, but rows whose item type is 1 are
                // then ignored and neither close the screen nor show anything.
                List<AccountServiceCenterResp.DriverStationVos> list = serviceCenterAdapter.getData().get(position).getDriverStationVos();
                if (serviceCenterAdapter.getData().get(position).getItemType() != 1) {
                    if (list != null) {
                        if (list.size() == 0) { // 没有服务站，就直接返回上个页面
                            // The whole tapped center goes to subscribers under the tag
                            // "service_center" before this screen closes.
                            EventBus.getDefault().post(new AccountMessageEvent("service_center", serviceCenterAdapter.getData().get(position)));
                            finish();
                        } else {
                            final AccountServiceCenterPop warnPopupView = new AccountServiceCenterPop(AccountServiceCenterActivity.this, getWindow(), serviceCenterAdapter.getData().get(position).getDriverStationVos());
                            warnPopupView.showPop();
                        }
                    } else {
                        // A null station list only shows a toast and leaves the screen open,
                        // unlike an empty list, which closes it.
                        ToastUtils.showToast("没有服务站");
                    }
                }
            }
        });

        // The network layout is initialised before its reconnect handler is set and before the
        // first load can show a tip.
        networkLayout.init(mActivity);

        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reconnect repeats the full request, including the location check.
                getServiceList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        getServiceList();
    }

    private void getServiceList() {
        // The location and a non-empty area code are both required. Without them a toast is shown
        // and no request is sent, so the list keeps whatever it showed before.
        if (AccountUtils.getLocation(AccountServiceCenterActivity.this) == null
                || TextUtils.isEmpty(AccountUtils.getAreaCode(mActivity))) {
            // 没有位置信息
            ToastUtils.showToast("请开启定位后再次重试");
            return;
        }
        // Only emptiness was checked above, so an area code that is not all digits makes parseInt
        // throw NumberFormatException.
        int areaCode = Integer.parseInt(AccountUtils.getAreaCode(mActivity));

        AccountServiceCenterReq serviceCenterReq = new AccountServiceCenterReq();
        serviceCenterReq.setCarNum(carNumber);
        serviceCenterReq.setAreaCode(areaCode);
        // The result comes back through showServiceCenter on success or through reqFailed on
        // failure.
        mPresenter.getServiceCenter(mActivity, serviceCenterReq);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountServiceCenterPresenter createPresenter() {
        return new AccountServiceCenterPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @Override
    public void showServiceCenter(List<AccountServiceCenterResp> list) {
        // 如果数据不为空，则显示列表
        if (list != null && !list.isEmpty()) {
            // Hides a network or empty tip left over from an earlier failed or empty load.
            networkLayout.dismissTip();

            // 先将大写字母放在数据列表前面，再将#放在大写字母后面
            List<AccountServiceCenterResp> sortList = sortList(list);
            // setNewData replaces the adapter's contents with the sorted list, which includes the
            // added header rows.
            serviceCenterAdapter.setNewData(sortList);

            // The search listener is set again on each successful load. It captures the unsorted
            // list from the server, without header rows, and turns it into JSON only when clicked.
            top.setOnSearchClick(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Gson gson = new Gson();
                    String json = gson.toJson(list);
                    ActivityUtil.create(AccountServiceCenterActivity.this).go(AccountServiceCenterSearchActivity.class).put("service_center_list", json).start();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else { // 列表为空，显示空页面
            // On a null or empty result the adapter data and search listener from an earlier
            // successful load are left as they were.
            networkLayout.showOtherTip("没有搜索到服务站！", R.mipmap.icon_warn_nm, 8);
        }
    }

    /**
     * All letter-group entries come before all "#" entries whatever the comparator does, because
     * each group is sorted on its own and the two are then joined. For first letters "b", "A",
     * "3", "a", the letter group gets the three centers plus headers "A" and "B", and the other
     * group gets "3" plus one "#" header.
     */
    private List<AccountServiceCenterResp> sortList(List<AccountServiceCenterResp> list) {
        List<AccountServiceCenterResp> letterList = new ArrayList<>();
        List<AccountServiceCenterResp> otherList = new ArrayList<>();
        Set<String> letterSet = new HashSet<>();
        Set<String> otherSet = new HashSet<>();
        ArrayList<AccountServiceCenterResp> letterIndexList = new ArrayList<>();
        ArrayList<AccountServiceCenterResp> otherIndexList = new ArrayList<>();

        for (AccountServiceCenterResp center : list) {
            // The set holds upper case, so first letters "a" and "A" share one index row.
            if(isLetter(center.getFirstLetter())){
                letterSet.add(center.getFirstLetter().toUpperCase());
                letterList.add(center);
            } else {
                otherSet.add("#");
                otherList.add(center);
            }
        }
        // HashSet iteration order is not defined; the headers only get their final place from the
        // sort below.
        for (String str : letterSet) {
            AccountServiceCenterResp center = new AccountServiceCenterResp();
            center.setFirstLetter(str);
            center.setFullLetter(str);
            letterIndexList.add(center);
        }
        // otherSet can only ever contain "#", so at most one "#" header is created, and none if
        // every center starts with a letter.
        for (String str : otherSet) {
            AccountServiceCenterResp center = new AccountServiceCenterResp();
            center.setFirstLetter(str);
            center.setFullLetter(str);
            otherIndexList.add(center);
        }

        // The headers go into the same lists as the centers, so the comparator decides where each
        // header falls among its items.
        letterList.addAll(letterIndexList);
        otherList.addAll(otherIndexList);

        // 排序
        List<AccountServiceCenterResp> sortList = new ArrayList<>();
        Collections.sort(letterList, new AccountServiceCenterComparator());
        Collections.sort(otherList, new AccountServiceCenterComparator());
        sortList.addAll(letterList);
        sortList.addAll(otherList);
        return sortList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent messageEvent) {
        // Events with no tag are ignored.
        if (messageEvent == null || TextUtils.isEmpty(messageEvent.getTag())){
            return;
        }
        switch (messageEvent.getTag()){
            // A station chosen in another screen closes this list too.
            case "service_center_station":
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void reqFailed() {
        // Any stored list is left alone; the tip's reconnect action runs getServiceList again.
        networkLayout.showNetworkTip();
    }

    public boolean isLetter(String str){
        // Only a single letter counts. An empty string or a multi-letter string such as "AB" does
        // not.
        String regex = "[A-Z]";
        // The pattern is compiled again on every call, which means once per center while sorting.
        Pattern pattern = Pattern.compile(regex);
        // Upper-casing lets lowercase ASCII letters match. A letter outside A to Z, such as "é"
        // (upper case "É"), fails the match and goes to the "#" group.
        Matcher isLitter = pattern.matcher(str.toUpperCase());
        return isLitter.matches();
    }
}
