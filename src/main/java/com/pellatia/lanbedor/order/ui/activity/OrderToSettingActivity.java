/*
 * Runs the screen where a driver sets how orders are taken: an automatic-taking switch, a
 * fixed-price switch and a list of ride types that can each be turned on or off. On creation it
 * binds the views, wires the list adapter and back button, then asks the presenter for the current
 * settings. The presenter answers through showOrderReceiveSetting, which fills the screen or
 * offers a retry. Saving gathers the switch states and the enabled ride types into one request,
 * and the presenter's answer comes back through saveOrderReceiveSetting, which closes the screen
 * on success. Every switch and list item carries an update flag that the back button reads to
 * decide whether to warn about unsaved changes.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderTakeTypeAdapter;
import com.pellatia.lanbedor.order.bean.RideTypeReceive;
import com.pellatia.lanbedor.order.bean.req.OrderTakeTypeReq;
import com.pellatia.lanbedor.order.bean.resp.OrderTakeTypeResp;
import com.pellatia.lanbedor.order.presenter.OrderToSettingPresenter;
import com.pellatia.lanbedor.order.view.OrderToSettingView;
import com.pellatia.lanbedor.order.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：接单设置
 */
public class OrderToSettingActivity extends BaseMvpActivity<OrderToSettingPresenter> implements OrderToSettingView {

    @BindView(R.id.tl_setting_top)
    TopLayout mTlSettingTop;
    @BindView(R.id.tv_order_mode)
    TextView mTvOrderMode;
    @BindView(R.id.tv_order_set)
    TextView mTvOrderSet;
    @BindView(R.id.tv_order_set_switch)
    SwitchButton mTvOrderSetSwitch;
    @BindView(R.id.tv_order_single_price)
    TextView mTvOrderSinglePrice;
    @BindView(R.id.tv_order_single_switch)
    SwitchButton mTvOrderSingleSwitch;
    @BindView(R.id.tv_order_type_tips)
    TextView mTvOrderTypeTips;
    @BindView(R.id.rv_order_type)
    RecyclerView mRvOrderType;
    @BindView(R.id.bt_order_saveset)
    Button mBtOrderSaveset;

    /**
     * Adapter that shows list; it is built on the empty list and given the loaded items once
     * settings arrive.
     */
    private OrderTakeTypeAdapter mOrderTakeTypeAdapter;
    /**
     * Ride types shown in the list; starts empty and is replaced by the list from the loaded
     * settings, and commit and the back check both read it.
     */
    private List<RideTypeReceive> list = new ArrayList<>();
    /**
     * Save-failure dialog, kept so a new failure first dismisses the old one and onDestroy can
     * close it.
     */
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_to_setting);
        // Binding must run after setContentView so the bound views exist before initView uses
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mOrderTakeTypeAdapter = new OrderTakeTypeAdapter(list);
        mRvOrderType.setLayoutManager(new LinearLayoutManager(this));
        mRvOrderType.setAdapter(mOrderTakeTypeAdapter);
        // Each toggle sets the item's status to 1 or 0 and flips its update flag, so the flag
        // tracks an odd number of changes: turning an item off then on again leaves the flag
        // false, as if nothing changed.
        mOrderTakeTypeAdapter.setCheckedChangeListener(new OrderTakeTypeAdapter.OnCheckedListener() {
            @Override
            public void isChecked(int postion, boolean isChecked) {
                //车型接单状态
                list.get(postion).setStatus(isChecked?1:0);

                //切换修改标记
                boolean b = list.get(postion).isUpdate();
                list.get(postion).setUpdate(!b);
            }
        });

        mTlSettingTop.setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set when any ride type still has its update flag on.
                boolean rideType=false;
                for (RideTypeReceive bean:list){
                    if (bean.isUpdate()){
                        rideType = true;
                    }
                }

                // Warn only when a switch or a ride type has a pending change; otherwise leave at
                // once.
                if (mTvOrderSetSwitch.isUpdate()||mTvOrderSingleSwitch.isUpdate()||rideType){
                    // The cancel button leaves without saving, while the positive button saves and
                    // leaves the closing of the screen to saveOrderReceiveSetting.
                    final BaseDialog dialog = new BaseDialog(mActivity);
                    dialog.setTouchOutsideCancel(false)
                            .setMessage("您的接单设置有更改\r\n请确认返回或保存")
                            .setCancelButton("返回上一页", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setPositiveButton("保存并返回", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    commit();
                                }
                            })
                            .show();
                }else {
                    finish();
                }

            }
        });

        // Loading starts only after the listeners are in place, so the result always lands in a
        // wired list.
        getData();
    }

    /**
     * 获取接单设置
     */
    private void getData(){
        mPresenter.getOrderReceiveSetting(this);
    }


    @Override
    protected OrderToSettingPresenter createPresenter() {
        return new OrderToSettingPresenter();
    }

    /**
     * Retry dialog shown when loading fails; kept so a repeat failure replaces it and onDestroy
     * can close it.
     */
    private BaseDialog initDialog;

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick({R.id.bt_order_saveset, R.id.tv_order_set_switch, R.id.tv_order_single_switch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_order_saveset) {
            // Saving runs only when Utils.enableClick(2000) allows it.
            if (Utils.enableClick(2000)) {
                commit();
            }

        } else if (view.getId() == R.id.tv_order_set_switch) {
            //自动接单
            boolean isUpdate = mTvOrderSetSwitch.isUpdate();
            // Flips the switch's update flag, so two clicks cancel out and the back check sees no
            // change.
            mTvOrderSetSwitch.setUpdate(isUpdate?false:true);
        } else if (view.getId() == R.id.tv_order_single_switch) {
            //一口价接单
            boolean isUpdate1 = mTvOrderSingleSwitch.isUpdate();
            mTvOrderSingleSwitch.setUpdate(isUpdate1?false:true);
        }
    }

    /**
     * 提交
     */
    private void commit() {
        //获取接单列表
        List<Integer> rideType = new ArrayList<>();
        for (RideTypeReceive bean:list){
            if (bean.getStatus()==1){
                rideType.add(bean.getRequestRideType());
            }
        }
        OrderTakeTypeReq orderTakeTypeReq = new OrderTakeTypeReq();
        orderTakeTypeReq.setAutoReceive(mTvOrderSetSwitch.isChecked()?1:0);
        orderTakeTypeReq.setFixedPriceReceive(mTvOrderSingleSwitch.isChecked()?1:0);
        if (rideType.size()==0){
            orderTakeTypeReq.setRideTypeReceive(new Integer[]{});
        }else {
            orderTakeTypeReq.setRideTypeReceive(rideType.toArray(new Integer[rideType.size()]));
        }
        mPresenter.saveOrderReceiveSetting(this,orderTakeTypeReq);
    }


    /**
     * 显示接单设置内容
     * @param orderTakeTypeResp
     * @param code
     * @param msg
     */
    @Override
    public void showOrderReceiveSetting(OrderTakeTypeResp orderTakeTypeResp, int code, String msg) {
        if (orderTakeTypeResp!=null){

            if (orderTakeTypeResp.isAutoReceive()){
                mTvOrderSetSwitch.setChecked(true);
            }else {
                mTvOrderSetSwitch.setChecked(false);
            }
            mTvOrderSingleSwitch.setChecked(orderTakeTypeResp.isFixedPriceReceive());
            // The ride-type hint and list are shown only when the response holds at least one ride
            // type, and stay hidden when it is null or empty.
            if (orderTakeTypeResp.getRideTypeReceiveList()!=null&& orderTakeTypeResp.getRideTypeReceiveList().size()!=0) {
                mTvOrderTypeTips.setVisibility(View.VISIBLE);
                mRvOrderType.setVisibility(View.VISIBLE);
                // list is replaced so the toggle listener, the back check and commit all work on
                // the loaded items rather than the initial empty list.
                list=orderTakeTypeResp.getRideTypeReceiveList();
                mOrderTakeTypeAdapter.setNewData(orderTakeTypeResp.getRideTypeReceiveList());
                mOrderTakeTypeAdapter.notifyDataSetChanged();
            }else {
                mTvOrderTypeTips.setVisibility(View.GONE);
                mRvOrderType.setVisibility(View.GONE);
            }

        }else {
            ToastUtils.showToast(msg);
            // Any retry dialog still open is dismissed first, so repeated failures leave just one
            // on screen.
            if (initDialog!=null&&initDialog.isShowing()){
                initDialog.dismiss();
            }
            initDialog = new BaseDialog(this);
            initDialog.setTouchOutsideCancel(false)
                    .setMessage(msg)
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initDialog.dismiss();
                            getData();
                        }
                    })
                    .show();
        }
    }

    /**
     * 保存接单设置
     * @param msg
     */
    @Override
    public void saveOrderReceiveSetting(String msg) {
        // Close any earlier failure dialog before a new one takes its place in the field.
        if (dialog!=null&& dialog.isShowing()){
            dialog.dismiss();
        }
        if(!TextUtils.isEmpty(msg)) {
            dialog = new BaseDialog(this);
            dialog.setTouchOutsideCancel(false)
                    .setMessage("保存接单设置失败\r\n请重试")
                    .setCancelButton("返回上一页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            commit();
                        }
                    })
                    .show();
        } else {
            ToastUtils.showToast("设置成功");
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        if (dialog!=null){
            dialog.dismiss();
            dialog=null;
        }
        if (initDialog!=null){
            initDialog.dismiss();
            initDialog=null;
        }
        super.onDestroy();
    }
}
