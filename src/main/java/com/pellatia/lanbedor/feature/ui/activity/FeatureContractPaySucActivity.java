/*
 * Runs the payment-success screen for a contract purchase. It shows the city, the
 * performance-score reward and the validity period, and it offers an optional form for a
 * recommender's phone number. The static starters record the caller's simple class name, and that
 * name is posted on EventBus when the screen is left. onCreate binds the views and calls initView.
 * initView reads an optional VipRecordItem, sets the first visibility state through statusDisplay,
 * and asks the presenter for the payment details and the rule. The presenter answers through
 * initPaySucDetails, getDriverVipRule and, after an upload, switchPayScu. isRecommend and vipRule
 * together decide whether leaving needs a confirmation dialog.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;
import com.pellatia.lanbedor.feature.bean.respbean.PaySucDetails;
import com.pellatia.lanbedor.feature.presenter.ContractPaySucPresenter;
import com.pellatia.lanbedor.feature.view.ContractPlaySucView;

import org.greenrobot.eventbus.EventBus;

public class FeatureContractPaySucActivity extends BaseMvpActivity<ContractPaySucPresenter> implements ContractPlaySucView {
    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.tv_pay_address)
    TextView mPayAddress;
    @BindView(R2.id.tv_pay_time)
    TextView mPayTimer;
    @BindView(R2.id.tv_increase_number)
    TextView tvIncreaseNumber;
    @BindView(R2.id.ll_init_container)
    LinearLayout llInitContainer;
    @BindView(R2.id.ll_recommend_container)
    RelativeLayout llRecommendContainer;
    @BindView(R2.id.tv_introduce_person_number)
    TextView introduce_number;
    @BindView(R2.id.tv_recommend_tip)
    TextView recommendTip;
    @BindView(R2.id.tv_recommend_phone)
    TextView recommendPhone;
    @BindView(R2.id.top_back)
    ImageButton topBack;

    Unbinder bind;

    /**
     * This field is static, so it is shared by all instances and holds whichever starter ran last.
     * It stays null if the activity was launched some other way.
     */
    private static String eventBusMessage;
    private DriverVipRule vipRule;
    private VipRecordItem vipRecordItem;
    /**
     * It is set true by switchPayScu after an upload, or by statusDisplay when the record already
     * has a phone or is not eligible. When it is true, checkBack leaves without a dialog.
     */
    private boolean isRecommend;//标记是否完成填写推荐人

    @Override
    protected ContractPaySucPresenter createPresenter() {
        return new ContractPaySucPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    public static void starActivity(Activity context) {
        Intent intent = new Intent(context, FeatureContractPaySucActivity.class);
        eventBusMessage = context.getClass().getSimpleName();
        context.startActivity(intent);
    }

    public static void starActivityFlag(Activity context) {
        Intent intent = new Intent(context, FeatureContractPaySucActivity.class);
        eventBusMessage = context.getClass().getSimpleName();
        // With FLAG_ACTIVITY_SINGLE_TOP, Android reuses an existing instance already at the top of
        // the task instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void starActivity(Activity context, VipRecordItem vipRecordItem) {
        Intent intent = new Intent(context, FeatureContractPaySucActivity.class);
        eventBusMessage = context.getClass().getSimpleName();
        // initView reads this key with getSerializableExtra, so the item must be Serializable.
        intent.putExtra("VIP_RECORD_ITEM", vipRecordItem);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_suc);
        setTitleBar(R.color.color_E8341D, 32, false);
        // The immersion bar comes from the base class after setTitleBar and may be absent, hence
        // the null check.
        if (mImmersionBar != null) {
            mImmersionBar.navigationBarColor(R.color.color_ffffff);
            mImmersionBar.titleBar(R.id.ll_top_view);
            mImmersionBar.fullScreen(false);
            mImmersionBar.init();
        }
        // Binding must precede initView, which uses topBack and the containers.
        bind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    public void initView() {
        // Without a record, an empty order id is sent to the presenter.
        String orderId = "";
        vipRecordItem = (VipRecordItem) getIntent().getSerializableExtra("VIP_RECORD_ITEM");
        if (vipRecordItem != null)
            orderId = vipRecordItem.getOrderId();
        // On the first call vipRule is still null, so without a record the init form starts
        // hidden. getDriverVipRule runs this again once a rule arrives.
        statusDisplay();
        topBack.setOnClickListener(v -> checkBack());
        mPresenter.getPayScuDetails(this, orderId);
        mPresenter.getDriverVipRule(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void initPaySucDetails(PaySucDetails paySucDetails) {
        try {
            // The try block catches any exception, for example when paySucDetails is null, and the
            // texts after the failing line stay unset.
            mPayAddress.setText(mPresenter.getEndAndressText(this, 5, "司机属地： " + paySucDetails.getCityName(), R.color.color_E8341D));
            // Without a record, the reward line points to the purchase history instead of showing
            // a score.
            if (vipRecordItem == null) {
                tvIncreaseNumber.setText(mPresenter.getEndAndressText(this, 11, "您获得配套绩效分奖励： 购买记录中查看", R.color.color_E8341D));
            } else {
                tvIncreaseNumber.setText(mPresenter.getEndAndressText(this, 11, "您获得配套绩效分奖励：  +" + paySucDetails.getVipKpiScore() + "分", R.color.color_E8341D));
            }
            mPayTimer.setText(mPresenter.getEndAndressText(this, 4, "有效期： " + paySucDetails.getVipStartTime() + "  至  " + paySucDetails.getVipEndDate(), R.color.color_E8341D));
            recommendPhone.setText(mPresenter.getEndAndressText(this, 8, "填写推荐人手机号（可不填）", R.color.color_999999));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchPayScu(PicketEntity entity) {
        // After a successful upload the form is swapped for the recommend panel, which shows the
        // entered phone masked, and leaving no longer asks for confirmation.
        isRecommend = true;
        llInitContainer.setVisibility(View.GONE);
        llRecommendContainer.setVisibility(View.VISIBLE);
        introduce_number.setText(StringUtils.hidePhoneNumber(etPhoneNumber.getText().toString()));
        String msg = entity.getMsg();
        // A code of 1 or less clears the tip, and a higher code shows the server's message.
        if (entity.getCode() <= 1) {
            msg = "";
        }
        recommendTip.setText(msg);
    }

    @Override
    public void getDriverVipRule(DriverVipRule driverVipRule) {
        vipRule = driverVipRule;
        // The display is refreshed only for a rule with a non-zero activity id. Otherwise the
        // hidden state from initView stays.
        if (vipRule != null && vipRule.getActivityId() != 0){
            statusDisplay();
        }
    }

    /**
     * With a paid record (payStatus 1) that has a recommend phone, the panel shows the record's
     * tip. Without a phone, the form shows only if the record allows a recommendation, and
     * otherwise both containers hide. Without a record, the form shows only when a rule with a
     * non-zero activity id has loaded.
     */
    public void statusDisplay() {
        if (vipRecordItem != null) {
            if (vipRecordItem.getPayStatus() == 1) {
                if (!TextUtils.isEmpty(vipRecordItem.getRecommendPhone())) {
                    if (vipRecordItem.getActivityId() > 0) {
                        if (vipRecordItem.getRewardMoney() > 0) {
                            recommendTip.setText(vipRecordItem.getRecomendText());
                        } else {
                            recommendTip.setText(vipRecordItem.getRecomendText());
                        }
                    } else {
                        recommendTip.setText(vipRecordItem.getRecomendText());
                    }
                    llRecommendContainer.setVisibility(View.VISIBLE);
                } else {
                    if (vipRecordItem.isRecommend()) {
                        llInitContainer.setVisibility(View.VISIBLE);
                    } else {
                        llInitContainer.setVisibility(View.GONE);
                        llRecommendContainer.setVisibility(View.GONE);
                    }
                }
                introduce_number.setText(StringUtils.hidePhoneNumber(vipRecordItem.getRecommendPhone()));
            }
            // This check runs whatever the payStatus is, so a record with a phone, or one that
            // disallows a recommendation, never triggers the leave dialog.
            if (!TextUtils.isEmpty(vipRecordItem.getRecommendPhone()) || !vipRecordItem.isRecommend())
                isRecommend = true;
        } else {
            llInitContainer.setVisibility(vipRule == null || vipRule.getActivityId() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The checks run in order: phone format first, then a refusal of the user's own number (which
     * clears the field), then a silent return if no rule has loaded yet.
     */
    @OnClick({R2.id.confirm})
    public void onClick() {
        String phone = etPhoneNumber.getText().toString();
        if (!StringUtils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast("手机号格式不对，请检查");
            return;
        }
        String myPhone = SharedPreferencesUtils.getPersistenceString("phone_number");
        if (myPhone.equals(phone)) {
            ToastUtils.showToast("不能填写自己的手机号");
            etPhoneNumber.setText("");
        } else {
            if (vipRule == null) return;
            // The upload body carries the phone, the rule's activity id and the current area code.
            // orderId is added only when a record exists.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("reDriverPhone", phone);
            jsonObject.addProperty("activityId", vipRule.getActivityId());
            jsonObject.addProperty("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
            if (vipRecordItem != null)
                jsonObject.addProperty("orderId", vipRecordItem.getOrderId());
            mPresenter.uploadRecommendPhone(this, jsonObject);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through checkBack, so it behaves the same as the top
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void checkBack() {
        // The screen is left at once when a recommendation is done or no rule with an activity id
        // exists. Otherwise the user must confirm abandoning the form.
        if (isRecommend || vipRule == null || vipRule.getActivityId() == 0) {
            EventBus.getDefault().post(new EventBusMsg(eventBusMessage));
            finish();
        } else {
            BaseDialog dialog = new BaseDialog(mActivity);
            dialog.setTouchOutsideCancel(false)
                    .setMessage("放弃填写推荐人？")
                    .setCancelButton("确定", v -> {
                        EventBus.getDefault().post(new EventBusMsg(eventBusMessage));
                        dialog.dismiss();
                        finish();

                    }).setPositiveButton("取消", null).show();
        }
    }
}
