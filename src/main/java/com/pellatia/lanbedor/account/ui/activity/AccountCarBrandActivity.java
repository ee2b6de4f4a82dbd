/*
 * Shows a letter-indexed list of either car brands or, when the intent carries a car number, the
 * service centers for that car reshaped into the same brand records. getInfo picks the mode and
 * asks the presenter. Its callbacks, showCarBrand or showServiceCenter, fill list and call init,
 * which inserts one header record per first letter, sorts, and wires the main list, a side index
 * that scrolls to a header, and a search button. Tapping a record either finishes at once or opens
 * a popup of its models or stations. A tagged EventBus event closes the popup and the screen.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.adapter.AccountCarBrandAdapter;
import com.pellatia.lanbedor.account.adapter.AccountCarBrandIndexAdapter;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.dirverenum.AccountSearchType;
import com.pellatia.lanbedor.account.global.AccountCarBrandComparator;
import com.pellatia.lanbedor.account.presenter.AccountCarBrandPresenter;
import com.pellatia.lanbedor.account.view.AccountCarBrandView;
import com.pellatia.lanbedor.account.widget.AccountCarBrandPop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountCarBrandActivity extends BaseMvpActivity<AccountCarBrandPresenter>
        implements AccountCarBrandView{
    @BindView(R2.id.carbrand_top)
    TopLayout top;
    @BindView(R2.id.carbrand_recycler_index)
    RecyclerView indexRecycler;
    @BindView(R2.id.carbrand_recycler_text)
    TextView indexText;
    @BindView(R2.id.carbrand_recycler)
    RecyclerView recycler;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;

    /**
     * Layout manager of the main list, kept so the scroll listener can read the first visible
     * position.
     */
    private LinearLayoutManager manager;
    /**
     * Distinct first letters collected in init; because it is a HashSet, the order in which
     * headers are created is unspecified until they are sorted.
     */
    private Set<String> set = new HashSet<>();
    /**
     * Header records with only first and full letter set; they sit both here and inside list, and
     * membership here marks a row as a header.
     */
    private List<AccountCarBrandResp> indexCarBrandList = new ArrayList<>();
    /**
     * Rows of the main list: brand or service-center records, plus the header records once init
     * has run.
     */
    private List<AccountCarBrandResp> list = new ArrayList<>();
    private AccountCarBrandAdapter adapter;
    private AccountCarBrandIndexAdapter indexAdapter;
    private AccountCarBrandPop pop;

    /**
     * Null or empty selects brand mode; any other value selects service-center mode.
     */
    private String carNumber;
    private AccountSearchType searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_carbrand);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so tagged AccountMessageEvents can close
        // this screen while it exists.
        EventBus.getDefault().register(this);

        carNumber = getIntent().getStringExtra("car_number");
        getInfo();

        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retries the same request as at start-up, in whichever mode carNumber selects.
                getInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * searchType is stored with each request so that init and the click handlers know which kind
     * of record list holds.
     */
    private void getInfo(){
        if (carNumber==null||TextUtils.isEmpty(carNumber)){
            mPresenter.getCarBrand(this);
            searchType = AccountSearchType.CAR_BRAND;
        }else {
            searchType = AccountSearchType.SERVICE_CENTER;
            // The car number is the only field set on the request.
            AccountServiceCenterReq req = new AccountServiceCenterReq();
            req.setCarNum(carNumber);
            mPresenter.getServiceCenter(this, req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AccountCarBrandPresenter createPresenter() {
        return new AccountCarBrandPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @Override
    public void showCarBrand(List<AccountCarBrandResp> carBrands) {
        networkLayout.dismissTip();
        // The old list is cleared, then replaced by the presenter's list, which init then extends
        // in place with header records.
        list.clear();
        list = carBrands;
        for (AccountCarBrandResp carBrand : carBrands) {
            LogUtil.i(carBrand.toString());
        }
        init();
    }

    private void init(){
        // Null or empty results show a warning tip and leave the adapters and listeners untouched.
        if (list==null||list.isEmpty()){
            networkLayout.showOtherTip("没有搜索到车型！",R.mipmap.icon_warn_nm,8);
            return;
        }
        top.setOnSearchClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Serialised when the search button is clicked, not now, so the JSON also holds
                // the header records added below.
                String jsonStr = new Gson().toJson(list);
                ActivityUtil.create(AccountCarBrandActivity.this)
                        .go(AccountCarBrandSearchActivity.class)
                        .put("car_brand_list",jsonStr)
                        .put("search_type", searchType.getValue())
                        .start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // one header entry per first letter, sorted in among the brands
        for (AccountCarBrandResp carbrand : list) {
            set.add(carbrand.getFirstLetter());
        }
        // Example: brands with first letters A, B, A give the set {A, B}, two header records, and
        // a five-row list after addAll.
        for (String s : set) {
            AccountCarBrandResp carBrand = new AccountCarBrandResp();
            carBrand.setFirstLetter(s);
            carBrand.setFullLetter(s);
            indexCarBrandList.add(carBrand);
        }
        list.addAll(indexCarBrandList);
        // The comparator decides where each header lands among the brands; the index clicks later
        // find each header by indexOf in this sorted list.
        Collections.sort(list,new AccountCarBrandComparator());
        manager = new LinearLayoutManager(this);
            recycler.setLayoutManager(manager);
            adapter = new AccountCarBrandAdapter(list);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Header rows are not selectable; the contains check depends on how the
                    // records compare for equality.
                    if (indexCarBrandList.contains(list.get(position))) return;
                    List<AccountCarBrandResp.CarBrandModel> carBrandModelVoList = list.get(position).getCarBrandModelVoList();
                    if (searchType != AccountSearchType.CAR_BRAND){
                        if (searchType == AccountSearchType.SERVICE_CENTER){
                            // Only in service-center mode is the chosen center posted as a
                            // service_center event, before the model check below.
                            EventBus.getDefault().post(new AccountMessageEvent("service_center",list.get(position)));
                        }
                    }
                    // A record with no models or stations has nothing further to choose, so the
                    // screen closes right away.
                    if (carBrandModelVoList==null||carBrandModelVoList.isEmpty()){
                        finish();
                        return;
                    }
                    // The popup gets the window, the models, the mode and the chosen record; it is
                    // kept in pop so onEvent can dismiss it.
                    pop = new AccountCarBrandPop(AccountCarBrandActivity.this,getWindow(),carBrandModelVoList,searchType,list.get(position));
                    pop.showPop();
                }
            });
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (list.isEmpty()||indexCarBrandList.isEmpty()) return;
                    // Whenever the scroll state changes, the index highlights the first letter of
                    // the topmost visible row.
                    indexAdapter.setCurrText(list.get(manager.findFirstVisibleItemPosition()).getFirstLetter());
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
            // Sorted separately with the same comparator so the side index lists letters in the
            // same order as the headers in list.
            Collections.sort(indexCarBrandList,new AccountCarBrandComparator());
            indexRecycler.setLayoutManager(new LinearLayoutManager(this));
            indexAdapter = new AccountCarBrandIndexAdapter(R.layout.adapter_carbrandindex_info,indexCarBrandList);
            indexRecycler.setAdapter(indexAdapter);
            // There is at least one header here because list was non-empty, so the first letter
            // starts out highlighted.
            indexAdapter.setCurrText(indexCarBrandList.get(0).getFullLetter());
            indexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Finds where the tapped header sits in the sorted main list and scrolls it to
                    // the top with zero offset.
                    int currPosition = list.indexOf(indexCarBrandList.get(position));
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(currPosition,0);
                    indexText.setVisibility(View.VISIBLE);
                    indexText.setText(indexCarBrandList.get(position).getFullLetter());
                    // The letter overlay hides again after 1000 ms.
                    indexText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            indexText.setVisibility(View.GONE);
                        }
                    },1000);
                }
            });
    }

    @Override
    public void showServiceCenter(List<AccountServiceCenterResp> serviceCenters) {
        networkLayout.dismissTip();
        list.clear();
        AccountCarBrandResp carBrand;
        for (AccountServiceCenterResp service : serviceCenters) {
            carBrand = new AccountCarBrandResp();
            carBrand.setBrandId(service.getServiceCenterId());
            // Service centers have no logo, so the URL stays null; letters are copied so centers
            // index and sort like brands.
            carBrand.setBrandLogoUrl(null);
            carBrand.setBrandName(service.getServiceCenterName());
            carBrand.setFirstLetter(service.getFirstLetter());
            carBrand.setFullLetter(service.getFullLetter());
            carBrand.setOrgType(service.getOrgType());
            // Centers without stations keep a null model list, so tapping one finishes the screen
            // instead of opening the popup.
            if (service.getDriverStationVos()!=null&&!service.getDriverStationVos().isEmpty()){
                // This local list shadows the field, which is why the append below uses this.list.
                List<AccountCarBrandResp.CarBrandModel> list = new ArrayList<>();
                AccountCarBrandResp.CarBrandModel carBrandModel;
                for (AccountServiceCenterResp.DriverStationVos driverStationVo : service.getDriverStationVos()) {
                    carBrandModel = new AccountCarBrandResp.CarBrandModel();
                    carBrandModel.setBrandModel(driverStationVo.getStationName());
                    carBrandModel.setBrandModelId(driverStationVo.getStationId());
                    carBrandModel.setOrgType(driverStationVo.getOrgType());
                    list.add(carBrandModel);
                }
                carBrand.setCarBrandModelVoList(list);
            }
            this.list.add(carBrand);
        }
        init();
    }

    @Override
    public void reqFailed() {
        // Only the network tip is shown; its reconnect handler from onCreate reruns getInfo.
        networkLayout.showNetworkTip();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent messageEvent){
        // Events with a null or empty tag are ignored; either of the two tags dismisses an open
        // popup first and then finishes.
        if(messageEvent!=null&&!TextUtils.isEmpty(messageEvent.getTag())){
            switch (messageEvent.getTag()){
                case "car_brand_modle":
                case "service_center_station":
                    if (pop!=null&&pop.isShowing()) pop.dismiss();
                    finish();
                    break;
            }
        }
    }
}
