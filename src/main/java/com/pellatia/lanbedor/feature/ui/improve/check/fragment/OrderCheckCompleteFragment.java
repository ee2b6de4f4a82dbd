/*
 * Shows the failed pre-order checks and lets the user act on each one. initData reads the failure
 * list from the FAILED_LIST argument, drops duplicates and binds the list to the RecyclerView. A
 * tap on an item's child view is dispatched by the item's tag to the location settings screen, a
 * support call dialog, the order home screen, or a new order-listener check through
 * OrderCheckingPresenter. The presenter answers through checkFailed, which switches the
 * order-listener item from retrying to calling support, or through checkSuc, which reconnects the
 * MQTT client.
 */
package com.pellatia.lanbedor.feature.ui.improve.check.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpFragment;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.CheckOrderFailedAdapter;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;
import com.pellatia.lanbedor.feature.presenter.OrderCheckingPresenter;
import com.pellatia.lanbedor.feature.view.OrderCheckingView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 接单前检测 失败界面
 */
public class OrderCheckCompleteFragment extends BaseMvpFragment<OrderCheckingPresenter> implements OrderCheckingView {

    @BindView(R2.id.check_error_list)
    RecyclerView checkErrorList;
    private CheckOrderFailedAdapter checkOrderFailedAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_check_complete;
    }

    @Override
    protected OrderCheckingPresenter createPresener() {
        return new OrderCheckingPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts empty so the list is bound even when no arguments arrived; data is
        // set only when the argument holds a non-empty list.
        checkOrderFailedAdapter = new CheckOrderFailedAdapter(R.layout.adapter_check_failed_order_item, new ArrayList<>());
        checkErrorList.setLayoutManager(new LinearLayoutManager(getContext()));
        checkErrorList.setAdapter(checkOrderFailedAdapter);
        if (getArguments() != null && getArguments().getSerializable("FAILED_LIST")!=null) {
            // The activity stores an ArrayList of CheckOrderItem under this key, which is what
            // this cast expects.
            List<CheckOrderItem> userList = (List<CheckOrderItem>) getArguments().getSerializable("FAILED_LIST");
            if (userList != null && !userList.isEmpty()) {
                checkOrderFailedAdapter.setNewData(ridRepeat(userList));
                checkOrderFailedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        List<CheckOrderItem> checkOrderItems = adapter.getData();
                        CheckOrderItem checkOrderItem = checkOrderItems.get(position);
                        if (checkOrderItem.getTag().equals(OrderCheckingFragment.NETWORK)) {
                        } else if (checkOrderItem.getTag().equals(OrderCheckingFragment.LOCATION)) {
                            // Opens the system location settings screen by its action string so
                            // the user can turn location on.
                            Intent gpsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            mContext.startActivity(gpsIntent);
                        } else if (checkOrderItem.getTag().equals(OrderCheckingFragment.ACCOUNT)) {
                            callPhone();
                        } else if (checkOrderItem.getTag().equals(OrderCheckingFragment.START_WORK)) {
                            ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
                        } else if (checkOrderItem.getTag().equals(OrderCheckingFragment.ORDER_LISTENER)) {
                            // The retry text starts as 重试 and checkFailed changes it to 客服, so
                            // after one failed retry the same button opens the support dialog
                            // instead.
                            if (checkOrderItem.getRetryText().equals("重试")) {
                                checkOrderListener();
                            } else {
                                callPhone();
                            }
                        }
                    }
                });
            }
        }
    }

    private BaseDialog dialog;
    /**
     * Does nothing when no contact phone is known. Otherwise it builds a dialog that touching
     * outside does not cancel, and that dials the number through SettingUtils when the call button
     * is pressed.
     */
    private void callPhone(){
        if(!TextUtils.isEmpty(DeviceInfo.getContactPhone())){
            dialog = new BaseDialog(getActivity());
            dialog.setTouchOutsideCancel(false).setTitle("呼叫客服")
                    .setMessage(DeviceInfo.getContactPhone())
                    .setCancelButton("取消", null)
                    .setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SettingUtils.callPhone(getActivity(), DeviceInfo.getContactPhone());
                            dialog.dismiss();
                            if(dialog!=null){
                                dialog = null;
                            }
                        }
                    });
                if (null != dialog && !dialog.isShowing()) {
                    dialog.show();
            }
        }
    }

    private void checkOrderListener(){
        // Nothing runs if no presenter was created; otherwise the presenter answers through this
        // fragment's OrderCheckingView callbacks below.
        if(mPresenter!=null){
            mPresenter.checkListOrder(getContext(),true);
        }
    }

    /**
     * Removes duplicates while keeping first-seen order, with equality decided by CheckOrderItem's
     * equals and hashCode. For example, [location, account, location] becomes [location, account].
     */
    public List<CheckOrderItem> ridRepeat(List<CheckOrderItem> list) {
        Set set = new LinkedHashSet<CheckOrderItem>(list);
        return new ArrayList<CheckOrderItem>(set);
    }

    /**
     * Shows the same toast whatever type and msg hold. It then relabels every order-listener item
     * so that its next tap opens the support dialog rather than starting another retry.
     */
    @Override
    public void checkFailed(String type, String msg) {
        ToastUtils.showToast("听单检测异常,请联系客服。");
        if(checkOrderFailedAdapter!=null){
            List<CheckOrderItem> checkOrderItems = checkOrderFailedAdapter.getData();
            for (int i = 0; i <checkOrderItems.size() ; i++) {
                CheckOrderItem item = checkOrderItems.get(i);
                if (item.getTag().equals(OrderCheckingFragment.ORDER_LISTENER)) {
                    item.setRetryText("客服");
                }
            }
            // A full refresh is used because the changed rows are found by scanning, not by
            // position.
            checkOrderFailedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkSuc(String type) {
        MQTTService.getInstance().reConnectClientConnection();
    }
}
