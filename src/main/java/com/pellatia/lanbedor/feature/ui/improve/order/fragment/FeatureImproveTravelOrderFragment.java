/*
 * Shows one catalog of the user's travel orders in a refreshable list and routes taps on an item
 * to the matching screen. The catalog number comes from the fragment arguments and becomes the
 * query type of every list request. A refresh sends no cursor, while a load-more sends the last
 * item's createTime and orderId. The presenter answers through the callbacks at the end, and
 * setListData replaces or appends rows in mDatas, the list the adapter is built on. Taps either
 * open an activity directly or first ask the presenter for a detail or running order and then
 * navigate in the callback.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseSmartRecycleViewFragment;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.adapter.TravelOrderAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.presenter.TravelOrderPresenter;
import com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderDetailActivity;
import com.pellatia.lanbedor.feature.view.TravelOrderView;

import java.util.ArrayList;
import java.util.List;

public class FeatureImproveTravelOrderFragment extends BaseSmartRecycleViewFragment<TravelOrderPresenter> implements TravelOrderView {

    public static final String BUNDLE_KEY_REQUEST_ORDER_CATALOG = "BUNDLE_KEY_REQUEST_ORDER_CATALOG";
    public static final int TYPE_TODAY_ORDER = 1;
    public static final int TYPE_RUNNING_ORDER = 2;
    public static final int TYPE_FINISHED_ORDER = 3;
    public static final int TYPE_NOPAY_ORDER = 4;

    /**
     * Holds -1 until initWidget or onRestartInstance assigns the catalog.
     */
    private int CATALOG_ORDER = -1;

    //订单列表数据
    private List<TravelOrderResp> mDatas = new ArrayList<>();
    /**
     * True only for catalog 1, and it is passed on with every list request.
     */
    private boolean isTodayOrder = false;

    private TravelOrderAdapter travelOrderAdapter = null;

    /**
     * This is the intended way to create the fragment, because initWidget reads the catalog from
     * the arguments and getArguments() would otherwise be null.
     */
    public static Fragment newInstance(int requestCatalog) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_ORDER_CATALOG,requestCatalog);
        FeatureImproveTravelOrderFragment fragment = new FeatureImproveTravelOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        // A missing key falls back to 2, the running catalog. The value is read before
        // super.initWidget, so any base setup that calls back into this class already sees the
        // catalog.
        CATALOG_ORDER = getArguments().getInt(BUNDLE_KEY_REQUEST_ORDER_CATALOG,TYPE_RUNNING_ORDER);
        if(CATALOG_ORDER == TYPE_TODAY_ORDER){
            isTodayOrder = true;
        }else{
            isTodayOrder = false;
        }
        super.initWidget(root);
        // The color string carries an alpha byte first, so the background is fully opaque.
        getmRecyclerView().setBackgroundColor(Color.parseColor("#fff5f5f5"));
    }

    @Override
    protected void initData() {
        super.initData();
        // The list only auto-refreshes when it is empty, so a view rebuilt with mDatas still
        // filled keeps its rows without refetching.
        if(mDatas.size() == 0){
            refreshAutoData();
        }
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        // The adapter shares mDatas, so changes made in setListData are the rows it shows.
        travelOrderAdapter = new TravelOrderAdapter(mDatas);
        travelOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fast repeat taps and taps while offline are dropped silently.
                if(TimeUtils.isFastClick()){return;}
                if(NetWorkUtils.networkDisable(mContext)){return;}
                orderTravelItemClick(position);
            }
        });
        return travelOrderAdapter;
    }

    private void orderTravelItemClick(int position) {
        // The branch order matters. A type 21, 31 or 11 order at exactly the driver-accepted
        // status is caught by the second branch before the wider status range of the third one.
        // Type 12 is ignored, and an item that matches no branch (for example itemType other than
        // 2 outside the running range) does nothing.
        List<TravelOrderResp> tmpList = travelOrderAdapter.getData();
        /**1：定制巴士拼座  11：定制巴士包车  12：长途客运班线 21：跨城拼车  31：同城拼车  40：接驳车*/
        if(tmpList.get(position).getOrderType() == 12){//班次订单
            return;
        }else if(((tmpList.get(position).getOrderType() == 21) || (tmpList.get(position).getOrderType() == 31)||(tmpList.get(position).getOrderType() == 11)) &&
                tmpList.get(position).getStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()){//跨城拼车、同城拼车或定制巴士包车, 且司机已接单
            TravelOrderDetailReq req = new TravelOrderDetailReq();
            req.setCreateTime(tmpList.get(position).getCreateTime());
            req.setOrderId(tmpList.get(position).getOrderId());
            req.setOrderStatus(tmpList.get(position).getStatus());
            // The result comes back in showOrderDetail or showOrderDetailFail.
            mPresenter.getOrderDetail(mContext, req);
        }else if(tmpList.get(position).getStatus() >= OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue() && tmpList.get(position).getStatus() <= OrderStateEnum.END_TRAVEL.getValue()
                && tmpList.get(position).getOrderType() != 40){
            //拉取运行中订单数据
            showProgressDialog();
            mPresenter.getRunningOrder(mContext);
        } else if( tmpList.get(position).getItemType() == 2 && tmpList.get(position).getOrderType() == 40){//接驳车
            // For type 40, statuses 0 and 10 take one set of screens and every other status takes
            // the other. Car-supplier items get START_THIS_TYPE 3 here and 4 below.
            if(tmpList.get(position).getStatus() == 0 || tmpList.get(position).getStatus() == 10){
                if(tmpList.get(position).isCarSupplier()){
                    ActivityUtil.create(mContext).put("FLAG_BUSCAR_ORDER_DETAIL",tmpList.get(position).getOrderId())
                            .put("START_THIS_TYPE",3)
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity").startClass();
                }else{
                    ActivityUtil.create(mContext).put("FLAG_BUSCAR_ORDER_DETAIL",tmpList.get(position).getOrderId())
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity").startClass();
                }
            }else{
                if(tmpList.get(position).isCarSupplier()) {
                    ActivityUtil.create(mContext)
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity")
                            .put("FLAG_BUSCAR_ORDER_DETAIL", tmpList.get(position).getOrderId())
                            .put("START_THIS_TYPE",4).startClass();
                }else {
                    // This target screen also receives the create time and status, not just the
                    // order id.
                    ActivityUtil.create(mContext).put("FLAG_BUSCAR_ORDER_DETAIL", tmpList.get(position).getOrderId())
                            .put("FLAG_BUSCAR_ORDER_TIME", tmpList.get(position).getCreateTime())
                            .put("FLAG_BUSCAR_ORDER_STATE", tmpList.get(position).getStatus())
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity")
                            .startClass();
                }
            }
        } else if(tmpList.get(position).getItemType() == 2 && !TextUtils.isEmpty(tmpList.get(position).getOrderId())){
             // Any other itemType 2 row with an order id opens the detail activity with the whole
             // item under the travelorder key.
             ActivityUtil.create(mContext)
                     .go(FeatureImproveTravelOrderDetailActivity.class)
                     .put("travelorder",tmpList.get(position))
                     .start();
        }
    }


    @Override
    public void loadRefreshData() {
        // A refresh request has no cursor, so the server is asked for the first page of this
        // catalog.
        TravelOrderReq travelOrderReq = new TravelOrderReq();
        travelOrderReq.setQueryType(CATALOG_ORDER);
        if (mPresenter != null) {//开始加载
            mPresenter.getOrderList(travelOrderReq, mContext, isTodayOrder,false);
        }
    }

    @Override
    public void loadMoreData() {
        TravelOrderReq travelOrderReq = new TravelOrderReq();
        travelOrderReq.setQueryType(CATALOG_ORDER);
        // Paging uses the last loaded row's createTime and orderId as a cursor. With an empty list
        // no cursor is set, so the request matches a refresh except that the final flag is true.
        if(travelOrderAdapter != null && !travelOrderAdapter.getData().isEmpty()){
            TravelOrderResp travelOrderResp = travelOrderAdapter.getData().get(travelOrderAdapter.getData().size() - 1);
            travelOrderReq.setCreateTime(travelOrderResp.getCreateTime());
            travelOrderReq.setOrderId(travelOrderResp.getOrderId());
        }
        if (mPresenter != null) {
            mPresenter.getOrderList(travelOrderReq, mContext, isTodayOrder,true);
        }
    }

    private void setListData(List<TravelOrderResp> listData) {
        dismissTip();
        // A null list and a zero-size list are both treated as an empty page.
        boolean isEmpty = listData == null || listData.size() == 0;
        // On a refresh the old rows are dropped first, so the new page replaces them instead of
        // appending.
        if (isRefreshing) {
            mDatas.clear();
        }
        if (!isEmpty) {
            mDatas.addAll(listData);
            travelOrderAdapter.setNewData(mDatas);
        } else {
            // An empty page after rows already exist means the paging has reached the end. An
            // empty first page (for example a refresh returning nothing) shows the empty layout
            // instead.
            if(mDatas.size() > 0){
                finishLoadMoreWithNoMoreData();
            }else{
                setEmptyLayout("暂无订单", R.mipmap.pic_list_empty);
            }
        }
    }

    @Override
    protected boolean isLoadMoreRefresh() {
        // This is false only for the running catalog 2; catalogs 1, 3 and 4 return true.
        return CATALOG_ORDER != TYPE_RUNNING_ORDER;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The catalog is saved so onRestartInstance can restore it after the fragment is
        // recreated.
        outState.putInt(BUNDLE_KEY_REQUEST_ORDER_CATALOG,CATALOG_ORDER);
    }

    @Override
    protected void onRestartInstance(Bundle bundle) {
        super.onRestartInstance(bundle);
        // If the key is absent, this falls back to the running catalog, the same default
        // initWidget uses.
        CATALOG_ORDER = bundle.getInt(BUNDLE_KEY_REQUEST_ORDER_CATALOG,TYPE_RUNNING_ORDER);
    }

    @Override
    protected TravelOrderPresenter createPresener() {
        return new TravelOrderPresenter();
    }

    // ------------- callback

    @Override
    public void showOrderList(List<TravelOrderResp> list) {
        // The refresh state is finished before the data is applied, on success here and on failure
        // below.
        loadRefreshFinish();
        setListData(list);
    }

    @Override
    public void loadFailOrderList() {
        loadRefreshFinish();
        showNetworkTip();
    }

    @Override
    public void getRunningOrder(TravelOrder travelOrder) {
        dismissProgressDialog();
        // A missing order or a blank order id closes the dialog and opens nothing.
        if(travelOrder == null || TextUtils.isEmpty(travelOrder.getOrderId())){
            return;
        }
        // Type 40 orders open the bus screen by id, and all other types open the travel screen
        // with the whole order.
        if(travelOrder.getOrderType() != 40) {
            ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity")
                    .put("runing_order", travelOrder).startClass();
        }else{
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                    .put("FLAG_BUSCAR_ORDER_DETAIL",travelOrder.getOrderId())
                    .startClass();
        }
    }

    @Override
    public void getRunningOrderFail() {
        dismissProgressDialog();
    }

    @Override
    public void showOrderDetail(TravelOrder travelOrderDetailResp) {
        // A negative status is treated as a cancelled order: the user is told, and the list
        // reloads so the stale row is replaced.
        if(travelOrderDetailResp.getOrderStatus() < 0){
            ToastUtils.showToast("订单已被取消");
            loadRefreshData();
        } else {
            ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity")
                    .put("runing_order", travelOrderDetailResp).startClass();
        }
    }

    @Override
    public void showOrderDetailFail() {
        // A failed detail request only shows a toast, and the list is left as it is.
        ToastUtils.showToast(mContext.getString(R.string.feature_data_error_tips));
    }
}
