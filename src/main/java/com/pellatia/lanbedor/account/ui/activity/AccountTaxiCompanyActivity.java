/*
 * Shows the taxi companies linked to the car number from the launching intent, grouped with
 * inserted letter index rows, and returns the chosen company by posting an event. onCreate binds
 * views, registers on the event bus and asks the presenter for the list; the presenter answers
 * through showCompany or reqFailed. showCompany keeps the raw list for the search screen and gives
 * the adapter a sorted copy with index rows added. A pick here or in the search screen posts a
 * "taxi_company" event, and onEvent finishes this screen on that tag, so a choice made in search
 * closes this screen too. The event bus registration in onCreate is paired with the unregistration
 * in onDestroy.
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
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountTaxiCompanyAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;
import com.pellatia.lanbedor.account.global.AccountTaxiCompanyComparator;
import com.pellatia.lanbedor.account.presenter.AccountTaxiCompanyPresenter;
import com.pellatia.lanbedor.account.view.AccountTaxiCompanyView;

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

public class AccountTaxiCompanyActivity extends BaseMvpActivity<AccountTaxiCompanyPresenter> implements AccountTaxiCompanyView {

    @BindView(R2.id.taxicompany_top)
    TopLayout top;
    @BindView(R2.id.taxicompany_recycler)
    RecyclerView recycler;

    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;


    /**
     * Raw server list without index rows; it is serialized to JSON when the search screen is
     * opened.
     */
    private List<AccountTaxiCompanyResp> list = new ArrayList<>();
    private AccountTaxiCompanyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_taxi_company);
        ButterKnife.bind(this);
        // Registration is needed so a pick posted from the search screen reaches onEvent here; it
        // must be undone in onDestroy.
        EventBus.getDefault().register(this);

        getTaxiCompanyList();

        recycler.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        RecyclerViewDivider.with(this)
                .color(ContextCompat.getColor(mActivity, R.color.color_ebebeb))
                .build()
                .addTo(recycler);

        adapter = new AccountTaxiCompanyAdapter(new ArrayList<AccountTaxiCompanyResp>());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose type is 1 do nothing on click; any other item is posted under the
                // "taxi_company" tag and this screen closes.
                if(((AccountTaxiCompanyResp)adapter.getData().get(position)).getItemType()!=1){
                    EventBus.getDefault().post(new AccountMessageEvent("taxi_company",(AccountTaxiCompanyResp)adapter.getData().get(position)));
                    finish();
                }
            }
        });

        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retrying repeats the same request with the same car number read from the intent.
                getTaxiCompanyList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        top.setOnSearchClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The search screen gets the raw list as JSON under "taxi_company_list", not the
                // sorted adapter data, so it receives no index rows.
                Gson gson = new Gson();
                String json = gson.toJson(list);
                ActivityUtil.create(AccountTaxiCompanyActivity.this)
                        .go(AccountTaxiCompanySearchActivity.class)
                        .put("taxi_company_list",json)
                        .start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void getTaxiCompanyList() {
        AccountServiceCenterReq req = new AccountServiceCenterReq();
        // The car number comes from the "car_number" extra and is passed on as is, null when the
        // extra is absent.
        req.setCarNum(getIntent().getStringExtra("car_number"));
        mPresenter.getCompanyByCarNumber(this, req);
    }


    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected AccountTaxiCompanyPresenter createPresenter() {
        return new AccountTaxiCompanyPresenter();
    }

    @Override
    public void showCompany(List<AccountTaxiCompanyResp> list) {
        // A null or empty result only shows the tip, leaving the stored list and the adapter
        // contents unchanged.
        if (list == null || list.isEmpty()) {
            networkLayout.showOtherTip("没有搜索到出租车公司！", R.mipmap.icon_warn_nm, View.GONE);
        } else {
            networkLayout.dismissTip();
            // The stored list's contents are replaced rather than the reference, so the search
            // screen always gets the latest response.
            this.list.clear();
            this.list.addAll(list);
            List<AccountTaxiCompanyResp> sortList = sortList(list);
            adapter.setNewData(sortList);
        }

    }

    /**
     * 对出租车公司列表排序，并为每个首字母插入索引项
     *
     * @param lsCityBeans
     */
    private List<AccountTaxiCompanyResp> sortList(List<AccountTaxiCompanyResp> lsCityBeans) {
        // 规则 ：字母开头的排在前面，其余归入 # 排在最后
        List<AccountTaxiCompanyResp> letterList = new ArrayList<>();
        List<AccountTaxiCompanyResp> otherList = new ArrayList<>();
        // Sets collapse duplicates, so each distinct upper-cased first letter gets one index row;
        // for example first letters "a", "A" and "b" give index rows "A" and "B".
        Set<String> letterSet = new HashSet<>();
        Set<String> otherSet = new HashSet<>();
        ArrayList<AccountTaxiCompanyResp> letterIndexList = new ArrayList<>();
        ArrayList<AccountTaxiCompanyResp> otherIndexList = new ArrayList<>();
        for (AccountTaxiCompanyResp bean : lsCityBeans) {
            // isLetter upper-cases its argument, so a company with a null first letter throws
            // here.
            if(isLetter(bean.getFirstLetter())) {
                letterSet.add(bean.getFirstLetter().toUpperCase());
                letterList.add(bean);
            }else{
                // Every non-letter entry maps to "#", so at most one "#" index row is ever added.
                otherSet.add("#");
                otherList.add(bean);
            }
        }
        for(String string : letterSet){
            AccountTaxiCompanyResp taxiCompanyResp = new AccountTaxiCompanyResp();
            // An index row carries only the letter, in both the first-letter and full-letter
            // fields.
            taxiCompanyResp.setFirstLetter(string);
            taxiCompanyResp.setFullLetter(string);
            letterIndexList.add(taxiCompanyResp);
        }
        for(String string : otherSet){
            AccountTaxiCompanyResp taxiCompanyResp = new AccountTaxiCompanyResp();
            taxiCompanyResp.setFirstLetter(string);
            taxiCompanyResp.setFullLetter(string);
            otherIndexList.add(taxiCompanyResp);
        }
        // Index rows join their group before sorting, so the comparator alone decides where each
        // one lands among its companies.
        letterList.addAll(letterIndexList);
        otherList.addAll(otherIndexList);

        List<AccountTaxiCompanyResp> sortList = new ArrayList<>();
        // The two groups are sorted separately and then joined, so every letter entry precedes
        // every "#" entry whatever the comparator does; e.g. names starting "b", "a" and "1" end
        // as the sorted letter group (a, b, A, B) followed by the sorted "#" group (1, #).
        Collections.sort(letterList, new AccountTaxiCompanyComparator());
        Collections.sort(otherList, new AccountTaxiCompanyComparator());
        sortList.addAll(letterList);
        sortList.addAll(otherList);
        return sortList;
    }

    @Override
    public void reqFailed() {
        // Shows the network tip; its reconnect click resends the request.
        networkLayout.showNetworkTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent messageEvent) {
        // A null event or one with an empty tag is ignored.
        if (null == messageEvent || TextUtils.isEmpty(messageEvent.getTag())) {
            return;
        }

        switch (messageEvent.getTag()) {
            // Posted both by this screen's click handler and by the search screen, so either pick
            // closes this screen.
            case "taxi_company":
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no further events reach this finishing
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Case is ignored because the string is upper-cased first. Only a single letter counts; an
     * empty string or a multi-letter string does not. A null argument throws.
     */
    public boolean isLetter(String str){
        // matches() needs the whole string to be one character from A to Z, so letters outside
        // basic Latin count as not a letter.
        Pattern pattern = Pattern.compile("[A-Z]");
        Matcher isLitter = pattern.matcher(str.toUpperCase());
        return isLitter.matches();
    }
}
