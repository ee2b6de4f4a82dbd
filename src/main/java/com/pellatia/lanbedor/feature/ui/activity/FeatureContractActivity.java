/*
 * Shows the platform-fee plan screen: the driver's name, id and avatar from DeviceInfo, current
 * plan expiry by city, and a horizontal list of plans to buy. onCreate asks the presenter for the
 * taxi check, the plan details and the rules, and the results come back through the ContractView
 * callbacks, which fill the views and the shared DriverVipBuyReq. Picking a list item sets the
 * request's money and business id. The pay button works only while the agreement box is checked
 * and hands that request to FeatureCashierActivity. An EventBus subscription opens the success
 * screen after a payment message and reloads the data on a message tagged with this class's TAG.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.ContractsAdapter;
import com.pellatia.lanbedor.feature.bean.ContractItem;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipDetail;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipPayType;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;
import com.pellatia.lanbedor.feature.driverenum.AuditStateEnum;
import com.pellatia.lanbedor.feature.pay.TPayUtil;
import com.pellatia.lanbedor.feature.presenter.ContractPresenter;
import com.pellatia.lanbedor.feature.ui.dialog.PayDialog;
import com.pellatia.lanbedor.feature.view.ContractView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureContractActivity extends BaseMvpActivity<ContractPresenter> implements ContractView {

    /**
     * Also used as the EventBus tag that makes onMqttEvent reload the details and the rules.
     */
    public static final String TAG= "FeatureContractActivity";
    //平台规则
    private final static String RULE_ADDRESS_URL = "/static/html/All-instructions/platform-rule.html";
    //平台协议
    private final static String AGREEMENT_ADDRESS_URL = "/static/html/All-instructions/platform-agreement.html";
    //平台介绍
    private final static String INTRODUCTION_URL = "/static/html/All-instructions/platform-introduction.html";

    @BindView(R2.id.top_layout)
    TopLayout topLayout;
    @BindView(R2.id.contract_head)
    ImageView headView;
    @BindView(R2.id.contract_name)
    TextView name;
    @BindView(R2.id.contract_name_id)
    TextView nameId;
    @BindView(R2.id.contract_recycler_list)
    RecyclerView contract_recycler_list;

    @BindView(R2.id.onView)
    TextView oneView;
    @BindView(R2.id.twoView)
    TextView twoView;
    @BindView(R2.id.contract_more)
    TextView moreView;
    @BindView(R2.id.contract_agreement)
    CheckBox agreementView;
    @BindView(R2.id.contract_pay)
    TextView payView;
    @BindView(R2.id.contract_rule)
    TextView ruleView;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.rl_activity_container)
    RelativeLayout activity_container;




    /**
     * One purchase request is reused for the whole screen. The driver id is set in onCreate, and
     * money and business id come from the first rule item, then from each tapped item. The pay
     * scene type is set just before the cashier is launched.
     */
    private DriverVipBuyReq vipBuyReq = new DriverVipBuyReq();

    private PayDialog payDialog;
    private ContractsAdapter recyclerAdapter;
    /**
     * Last details result, possibly null; the "more" link opens the list screen only while this is
     * set.
     */
    private DriverVipDetail vipDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onMqttEvent receives posts only between
        // those two points.
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        vipBuyReq.setDriverId(DeviceInfo.getUserId());
        name.setText(DeviceInfo.getNickName());
        nameId.setText("ID:" + DeviceInfo.getUserId());
        //头像
        ImageUtils.glide(FeatureContractActivity.this, DeviceInfo.headUrl, headView, R.mipmap.ic_baseinfo_head, true, true);
        // Replaces the paint flags so the "more" text is drawn underlined.
        moreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        moreView.getPaint().setAntiAlias(true);
        agreementView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Alpha also serves as the pay button's enabled state: onClick ignores pay taps at
                // 0.4 (unchecked) and accepts them at 1 (checked).
                payView.setAlpha(b?1f:0.4f);
            }
        });
        //付款按钮 默认未选中透明度
        payView.setAlpha(0.4f);
        // The top bar's right text opens the purchase record screen.
        topLayout.getRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeatureVipRecordActivity.starActivity(FeatureContractActivity.this);
            }
        });
        TPayUtil.initWeChatPay(AppUtils.getAppContext(), null);
        // The three requests are answered through the ContractView callbacks below, which each
        // update their own views.
        mPresenter.checkIsTaxi();
        mPresenter.getDriverVipDatail(this);
        mPresenter.getDriverVipRule(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ContractPresenter createPresenter() {
        return new ContractPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }


    @Override
    public void getDriverVipDetail(DriverVipDetail vipDetail) {
        // Stored even when null, so a later null result also turns off the "more" navigation.
        this.vipDetail = vipDetail;
        if (vipDetail != null) {
            // Only vip == 1 lists expiry lines; any other value uses the first line for the
            // not-yet-a-member message.
            if (vipDetail.getVip() == 1) {
                // With more than two entries, only entries 0 and 1 are shown and the "more" link
                // appears. For example, three cities show the first two plus "more".
                if (vipDetail.getExpDriverVipList().size() > 2) {
                    oneView.setText(vipDetail.getExpDriverVipList().get(0).getCityName() + "到期时间：" + fromateDate(vipDetail.getExpDriverVipList().get(0).getEndDate()));
                    twoView.setText(vipDetail.getExpDriverVipList().get(1).getCityName() + "到期时间：" + fromateDate(vipDetail.getExpDriverVipList().get(1).getEndDate()));
                    oneView.setVisibility(View.VISIBLE);
                    twoView.setVisibility(View.VISIBLE);
                    moreView.setVisibility(View.VISIBLE);
                } else if (vipDetail.getExpDriverVipList().size() == 2) {
                    oneView.setText(vipDetail.getExpDriverVipList().get(0).getCityName() + "到期时间：" + fromateDate(vipDetail.getExpDriverVipList().get(0).getEndDate()));
                    twoView.setText(vipDetail.getExpDriverVipList().get(1).getCityName() + "到期时间：" + fromateDate(vipDetail.getExpDriverVipList().get(1).getEndDate()));
                    moreView.setVisibility(View.INVISIBLE);
                    oneView.setVisibility(View.VISIBLE);
                    twoView.setVisibility(View.VISIBLE);
                } else if (vipDetail.getExpDriverVipList().size() == 1) {
                    oneView.setText(vipDetail.getExpDriverVipList().get(0).getCityName() + "到期时间：" + fromateDate(vipDetail.getExpDriverVipList().get(0).getEndDate()));
                    moreView.setVisibility(View.INVISIBLE);
                    twoView.setVisibility(View.INVISIBLE);
                    oneView.setVisibility(View.VISIBLE);
                } else {
                    moreView.setVisibility(View.INVISIBLE);
                    oneView.setVisibility(View.INVISIBLE);
                    twoView.setVisibility(View.INVISIBLE);
                }
            } else {
                moreView.setVisibility(View.INVISIBLE);
                // oneView stays visible here to carry the message instead of an expiry date.
                oneView.setVisibility(View.VISIBLE);
                twoView.setVisibility(View.INVISIBLE);
                oneView.setText("您还不是包干司机");
            }
        }
    }

    /**
     * Parses with the yyyy-MM-dd pattern and formats back with the same pattern, so trailing text
     * after the date, such as a time part, is dropped. It returns null when a ParseException is
     * caught.
     */
    private String fromateDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = null;
        try {
            dateString = sdf.format(sdf.parse(dateStr));
        } catch (ParseException e) {

            e.printStackTrace();
        }
        return dateString;
    }

    @Override
    public void getDriverVipRule(DriverVipRule vipRule) {
        // A null result leaves the list and the activity entry as they were.
        if (vipRule != null) {
            final List<ContractItem> list = new ArrayList<>();
            // activityId 0 hides the activity entry; any other value shows it.
            if(vipRule.getActivityId() == 0){
                activity_container.setVisibility(View.GONE);
            }else{
                activity_container.setVisibility(View.VISIBLE);
            }
            List<ContractItem> defined_vip= vipRule.getDefinedVip();
            // A null or empty definedVip leaves the list empty. No price is then preselected, so
            // pay taps return early unless an earlier load already set the money.
            if((defined_vip!=null)&&!defined_vip.isEmpty()){
                for (ContractItem vipItem : defined_vip) {
                    vipItem.setVipDays(vipItem.getVipDays());
                    vipItem.setVipPricePer(vipItem.getVipPricePer());
                    // The performance-score label is built from kpiScore through
                    // StringUtils.formatNum.
                    vipItem.setAchievements("加" + StringUtils.formatNum(String.valueOf(vipItem.getKpiScore())) + "绩效分");
                    list.add(vipItem);
                }
            }
            // Preselects the first item's price and id, so paying without tapping an item buys the
            // first one.
            if (!list.isEmpty()) {
                vipBuyReq.setMoney(list.get(0).getVipPricePer() + "");
                vipBuyReq.setBusinessId(list.get(0).getId());
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Every rule result, including the reload from the TAG event, replaces the adapter and
            // the layout manager.
            recyclerAdapter = new ContractsAdapter(R.layout.adapter_feature_contract_item, list);
            contract_recycler_list.setAdapter(recyclerAdapter);
            contract_recycler_list.setLayoutManager(layoutManager1);
            // list is final and is the same list given to the adapter, so the tapped position
            // indexes the displayed item.
            recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ((ContractsAdapter) adapter).setCurrPosition(position);
                    // The price is stored as a string through concatenation, e.g. 99.0 becomes
                    // "99.0".
                    vipBuyReq.setMoney(list.get(position).getVipPricePer() + "");
                    vipBuyReq.setBusinessId(list.get(position).getId());
                }
            });

        }
    }


    @Override
    public void getDriverVipPayType(DriverVipPayType driverVipPayType) {

    }

    @Override
    public void isTaxi() {
        // The dialog cannot be dismissed by touching outside it, and its only button both closes
        // it and finishes this screen.
        final BaseDialog dialog = new BaseDialog(mActivity);
        dialog.setTouchOutsideCancel(false).setMessage("未开通平台费包干").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * One handler serves six view ids; the annotation lists R2 ids, while the body compares the
     * tapped view against R.id values.
     */
    @OnClick({R2.id.contract_pay, R2.id.contract_rule, R2.id.contract_agreement_txt, R2.id.contract_more, R2.id.click_participate,R2.id.rl_activity_container})
    void onClick(View view) {
        //平台费包干/ 查看更多 按钮
        if (view.getId() == R.id.contract_more) {
            // Does nothing until a details result has arrived.
            if(vipDetail!=null){
                ActivityUtil.create(mActivity).go(FeatureContractListActivity.class)
                        .put("driver_vip_details", vipDetail).start();
            }

        } else if (view.getId() == R.id.contract_rule) {
            //规则
            String basePath = AccessLayerHostNew.getInstance().getH5Path();
            // The page URL is the H5 base path from AccessLayerHostNew plus a fixed relative path;
            // the web screen opens with its close button hidden and a fixed title.
            final String ruleUrl = basePath + RULE_ADDRESS_URL;
            ActivityUtil.create(mActivity).go(FeatureWebActivity.class).
                    put("url", ruleUrl).put("isShowClose", false).put("title", "规则").start();

        } else if (view.getId() == R.id.contract_agreement_txt) {
            //协议
            String basePath = AccessLayerHostNew.getInstance().getH5Path();
            final String ruleUrl = basePath + AGREEMENT_ADDRESS_URL;
            ActivityUtil.create(mActivity).go(FeatureWebActivity.class).
                    put("url", ruleUrl).put("isShowClose", false).put("title", "平台费包干协议").start();

        } else if (view.getId() == R.id.contract_pay) {
            //立即支付
            if(payView.getAlpha() <= 0.5)return;
            // Returns when no item price has been set yet, for example after an empty rule list.
            if(TextUtils.isEmpty(vipBuyReq.getMoney()))return;
            // NO_INFO is tested first so it gets its own incomplete-profile message. Any other
            // state below DRIVER_ABLE is refused as pending review, and only the remaining states
            // open the cashier.
            if (DeviceInfo.auditState == AuditStateEnum.NO_INFO.getValue()) {
                ToastUtils.showToast("您的个人资料不完整不能购买");
            } else if (DeviceInfo.auditState < AuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("您的个人资料处于待审核不能购买");
            } else {
                Intent intent = new Intent(this, FeatureCashierActivity.class);
                // The pay scene type is fixed at 4 for purchases from this screen, and the shared
                // request is passed under the key buy_vip.
                vipBuyReq.setPaySceneType(4);
                intent.putExtra("buy_vip", vipBuyReq);
                startActivity(intent);
            }
        }else if(view.getId()==R.id.click_participate||view.getId()==R.id.rl_activity_container){
            //立即参与
            String basePath = AccessLayerHostNew.getInstance().getH5Path();
            final String ruleUrl = basePath + INTRODUCTION_URL;
            ActivityUtil.create(mActivity).go(FeatureWebActivity.class).
                    put("url", ruleUrl).put("isShowClose", false).put("title", "平台费包干活动").start();

        }
    }


    /**
     * Delivered on the main thread, so views and baseHandler can be used directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg eventBusMsg) {
        // Null messages and messages without a tag are ignored.
        if (eventBusMsg==null||TextUtils.isEmpty(eventBusMsg.getTag()))
            return;
        String msgTag=eventBusMsg.getTag();

        if ("/driver/pay/success".equals(msgTag)) {
            LogUtil.i("onMqttEvent", "=====featurecontract====onMqttEvent============" + eventBusMsg.getTag());
            // Proceeds only when Utils.enableClick(1000) returns true, and then opens the success
            // screen 500 ms later through baseHandler.
            if (Utils.enableClick(1000)) {
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeatureContractPaySucActivity.starActivityFlag(FeatureContractActivity.this);
                    }
                }, 500);
            }
        }else if(TAG.equals(msgTag)){

            // Reloads details and rules, which rebuilds the expiry lines and the plan list and
            // resets the preselected price to the new first item.
            mPresenter.getDriverVipDatail(this);
            mPresenter.getDriverVipRule(this);
        }
    }


}
