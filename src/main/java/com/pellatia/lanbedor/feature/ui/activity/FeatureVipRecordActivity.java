/*
 * Lists the user's membership payment records in a paged, pull-to-refresh list and opens the
 * payment-success screen for paid rows. Requests go to VipRecordPresenter with a body that
 * getReqPrams builds from pager and listCount. The presenter answers through the VipRecordView
 * callbacks, which replace the whole list, append a page, or replace only the row last clicked.
 * clickPosition and vipRecordItem are set on each row click and shared with the later callbacks
 * and the EventBus handler, which use them to find the row and page to reload. EventBus is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.VipRecordAdapter;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;
import com.pellatia.lanbedor.feature.presenter.VipRecordPresenter;
import com.pellatia.lanbedor.feature.view.VipRecordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  用户会员申请合同支付
 */
public class FeatureVipRecordActivity extends BaseMvpActivity<VipRecordPresenter> implements VipRecordView,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Also the EventBus tag that onEvent reacts to; a message carrying it reloads the page that
     * holds the clicked row.
     */
    public static final String TAG = "FeatureVipRecordActivity";

    /**
     * Pay status codes compared with getPayStatus() in the row click handler and given display
     * labels in initView.
     */
    public static final int PAY_WHIT = 0;           //  0:未支付
    public static final int PAY_SUC = 1;            //  1:支付完成
    public static final int PAY_ERR = 2;            //  2:支付失败
    public static final int PAY_REFUND = 3;         //  3:退款完成

    @BindView(R2.id.contract_top)
    TopLayout contractTop;

    @BindView(R2.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R2.id.layout_no_data)
    NetworkLayout layoutNoData;
    @BindView(R2.id.vip_record_refresh)
    SwipeRefreshLayout vipRecordRefresh;

    /**
     * Simple class name of the caller, set by starActivity and posted back on the back click;
     * being static, it holds whichever caller launched this screen last.
     */
    private static String eventBusMessage;
    private VipRecordAdapter adapter;
    /**
     * 1-based page number sent as currentPage; reset to 1 on refresh and advanced before each
     * load-more request.
     */
    protected int pager = 1;
    /**
     * Page size sent as size; also used to turn clickPosition into a page number and to detect the
     * last page.
     */
    protected int listCount = 10;
    /**
     * Adapter position of the last clicked row, kept with vipRecordItem; vipRecordItem stays null
     * until a row is clicked.
     */
    private int clickPosition;
    private VipRecordItem vipRecordItem;
    Unbinder unbinder;

    /**
     * VipRecord
     * @param activity
     */
    public static void starActivity(Context activity) {
        Intent intent = new Intent(activity, FeatureVipRecordActivity.class);
        // Recorded before the start so the back click can post it as the event tag.
        eventBusMessage = activity.getClass().getSimpleName();
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_record);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化view
     */
    public void initView(){
        // Labels for the four pay status codes, passed to the adapter along with the rows.
        SparseArray<String> payStatusArray = new SparseArray();
        payStatusArray.put(PAY_WHIT,"未支付");
        payStatusArray.put(PAY_SUC,"支付完成");
        payStatusArray.put(PAY_ERR,"支付失败");
        payStatusArray.put(PAY_REFUND,"退款完成");

        vipRecordRefresh.setRefreshing(true);
        vipRecordRefresh.setOnRefreshListener(this);
        vipRecordRefresh.setColorSchemeColors(getResources().getColor(R.color.orange));
        vipRecordRefresh.setRefreshing(true);

        layoutNoData.init(FeatureVipRecordActivity.this);
        layoutNoData.setOnReconnect(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new VipRecordAdapter(R.layout.item_vip_record, new ArrayList<VipRecordItem>(),payStatusArray);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(adapter);
        // Load-more calls onLoadMoreRequested when the list scrolls to its end.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerList);

        // Loads the first page, with pager at 1 and the same false third argument that onRefresh
        // passes, while onLoadMoreRequested passes true.
        mPresenter.getVipRecordList(this, getReqPrams(),false,true);

        adapter.setEmptyView(R.layout.feature_adapter_empty_view);
        /**
         *  跳转电子合同
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
                // Remembers the row so that switchScreen, the refresh callbacks and onEvent can
                // find it later.
                clickPosition = pos;
                List<VipRecordItem> array = quickAdapter.getData();
                vipRecordItem = array.get(pos);
                JsonObject requestApp = new JsonObject();
                requestApp.addProperty("orderId", vipRecordItem.getOrderId());
                requestApp.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
                // Only paid records open the payment success screen; unpaid, failed and refunded
                // rows do nothing on click.
                switch (vipRecordItem.getPayStatus()){
                    case PAY_WHIT:
                        break;
                    case PAY_SUC:
                        FeatureContractPaySucActivity.starActivity(FeatureVipRecordActivity.this,vipRecordItem);
                        break;
                    case PAY_ERR:
                        break;
                    case PAY_REFUND:
                        break;
                }
            }
        });

        /**
         * 设置头部
         */
        contractTop.setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies subscribers, with the caller's class name as tag, before closing.
                EventBus.getDefault().post(new EventBusMsg(eventBusMessage));
                finish();
            }
        });
    }
    public JsonObject getReqPrams() {
        // Request body for the current pager, e.g. pager 3 with listCount 10 asks for currentPage
        // 3 of size 10.
        JsonObject obj = new JsonObject();
        obj.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
        obj.addProperty("currentPage", pager);
        obj.addProperty("size", listCount);
        return obj;
    }

    /**
     * 更新界面
     * @param data
     * @param first
     */
    @Override
    public void onMessageListSuccess(List<VipRecordItem> data, boolean first) {
        vipRecordRefresh.setRefreshing(false);
        // When not first, only the clicked row is replaced, with the matching record found in this
        // list.
        if(!first){
            // contains and indexOf depend on VipRecordItem equality; if the clicked record is not
            // in the returned list, the rows stay unchanged.
            if (data.contains(vipRecordItem)) {
                adapter.setData(clickPosition,data.get(data.indexOf(vipRecordItem)));
            }
        }else{
            // The page replaces every row in the adapter.
            adapter.setNewData(data);
        }
        // Turns load-more back on, since onRefresh switches it off while a refresh runs.
        adapter.setEnableLoadMore(true);
    }


    @Override
    public void onMessageMoreListSuccess(List<VipRecordItem> result, boolean fromBackground) {
        vipRecordRefresh.setRefreshing(false);
        // When fromBackground is false, only the clicked record is updated in place; otherwise the
        // page is appended.
        if(!fromBackground){
            for (int index = 0; index < result.size(); index ++) {
                VipRecordItem item = result.get(index);
                if (item.equals(vipRecordItem)) {
                    // Maps the record's index in the returned page to an adapter position:
                    // clickPosition 23 with listCount 10 gives page 2, so index 3 lands on
                    // position 23.
                    int page = clickPosition / listCount;
                    adapter.setData(  page * listCount + index, item);
                }
            }
        }else{
            adapter.addData(result);
        }
        // A page shorter than listCount is the last one, e.g. 7 rows with size 10 ends paging,
        // while a full page leaves load-more on.
        if(result.isEmpty() || result.size() < listCount){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void switchScreen(boolean coerce) {
        // vipRecordItem is null until a row is clicked, so nothing opens before then.
        if(vipRecordItem != null){
            FeatureContractPaySucActivity.starActivity(this,vipRecordItem);
        }

    }

    @Override
    public void onLoadMoreEnd() {
        vipRecordRefresh.setRefreshing(false);
        List<VipRecordItem> array = adapter.getData();
        // Re-sets the current rows and marks paging finished, so the load-more footer stops
        // asking.
        adapter.setNewData(array);
        adapter.loadMoreEnd();
    }

    @Override
    public void getListFail() {
        // Acts only while layoutNoData is set: it stops the spinner and shows the retry tip.
        if (layoutNoData != null) {
            vipRecordRefresh.setRefreshing(false);
            layoutNoData.showNetworkTip();
        }
    }

    @Override
    protected VipRecordPresenter createPresenter() {
        return new VipRecordPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return contractTop;
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            // Load-more stays off while the first page reloads.
            adapter.setEnableLoadMore(false);
        }
        pager = 1;
        mPresenter.getVipRecordList(this, getReqPrams(),false,true);
    }

    @Override
    public void onClick(View v) {
        // Reconnect handler from layoutNoData. It retries the current pager, as a load-more when it
        // is past the first page.
        vipRecordRefresh.setRefreshing(true);
        // After two load-mores pager is 3, so the retry asks for page 3 as a load-more.
        mPresenter.getVipRecordList(this, getReqPrams(),pager > 1,true);

    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so getReqPrams sends the next page, e.g. 1 becomes 2; a
        // failed request leaves it advanced, and the reconnect handler then retries that same
        // page.
        pager++;
        mPresenter.getVipRecordList(this, getReqPrams(),true,true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder = null;
        // Unregistering stops EventBus from delivering onEvent to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // Messages without a tag are ignored.
        if (msg == null || TextUtils.isEmpty(msg.getTag())) {
            return;
        }
        switch (msg.getTag()) {
            case TAG:
                // Requests the page holding the clicked row without changing pager: clickPosition
                // 23 with listCount 10 asks for currentPage 3, and page > 1 sends it the way a
                // load-more is sent.
                int page = clickPosition / listCount + 1;
                JsonObject obj = new JsonObject();
                obj.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
                obj.addProperty("currentPage", page);
                obj.addProperty("size", listCount);
                mPresenter.getVipRecordList(this, obj,page > 1,false);
                break;
        }
    }

}
