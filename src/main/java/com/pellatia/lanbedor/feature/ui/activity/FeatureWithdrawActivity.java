/*
 * Runs a bank withdrawal screen. On create it asks the presenter for withdraw info, and
 * onInfoSuccess fills in the cardholder, the saved card, the rule tip, the fee settings, the
 * amount limits and the withdrawable balance. Edits to the amount are checked against those
 * limits, and a delayed MSG_WITHDRAW then recomputes the fee and the amount sent to the account. A
 * withdraw tap validates the input, runs a bank-card check through the presenter when the card
 * differs from the saved one, and then submits. withdrawInfo stays null until loading succeeds,
 * and while it is null the withdraw button stays disabled.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.bean.respbean.WithdrawInfo;
import com.pellatia.lanbedor.feature.presenter.WithdrawPresenter;
import com.pellatia.lanbedor.feature.view.WithdrawView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureWithdrawActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView {

    /**
     * Handler what-code for the fee and to-account recalculation. It is sent with a 500 ms delay
     * after a valid amount edit or a withdraw-all tap.
     */
    public static final int MSG_WITHDRAW = 0x01;

    @BindView(R2.id.top)
    TopLayout top;
    @BindView(R2.id.layout_root)
    View layoutRoot;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.tv_card_holder)
    TextView tvCardholder;
    @BindView(R2.id.et_card_number)
    ClearEditText etCardNumber;
    @BindView(R2.id.layout_show_bank)
    View layoutShowBank;
    @BindView(R2.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R2.id.iv_bank_arrow)
    ImageView ivBankArrow;

    @BindView(R2.id.tv_not_support_bank_tips)
    TextView tvNotSupportBankTips;
    @BindView(R2.id.layout_to_account)
    View layoutToAccount;
    @BindView(R2.id.et_withdraw_money)
    ClearEditText etWithdrawMoney;
    @BindView(R2.id.tv_x_day_to_account)
    TextView tvXDayToAccount;
    @BindView(R2.id.tv_to_account)
    TextView tvToAccount;
    @BindView(R2.id.tv_withdraw_error)
    TextView tvWithdrawError;
    @BindView(R2.id.layout_withdraw_max)
    View layoutWithdrawMax;
    @BindView(R2.id.tv_withdraw_able)
    TextView tvWithdrawAble;
    @BindView(R2.id.layout_service_charge)
    View layoutServiceCharge;
    @BindView(R2.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R2.id.layout_rule)
    View layoutRule;
    @BindView(R2.id.tv_rule_tip)
    TextView tvRuleTip;
    @BindView(R2.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R2.id.tv_fee_type)
    TextView tvFeeType;

    //最大单笔费率
    private double chargePercent = 5;
    /**
     * Fixed fee in cents, used when feeType is 1. Otherwise chargePercent applies, so at 5 percent
     * an amount of 10000 cents is charged 500. Both defaults are replaced by server values in
     * onInfoSuccess.
     */
    private int chargeSingle = 200;
    //最最小提现金额,单位分
    private int minWtihdraw=100;
    //最大提现金额,单位分
    private int maxWithdraw=1000000;
    //用户总金额，单位分
    private double withdrawMaxAble=300*100;
    /**
     * Assigned as the last step of onInfoSuccess, so it is non-null only after every field parsed
     * without an exception.
     */
    private WithdrawInfo withdrawInfo;
    /**
     * Rule text shown in tvRuleTip and passed to the rule screen. msg is set only when withdrawal
     * is closed right now, and a non-empty msg triggers the warning dialog.
     */
    String tips="";
    String msg="";
    /**
     * Server count of card changes left today. When it is empty, tapping the bank name simply
     * unlocks the card field; otherwise a confirm dialog is shown first.
     */
    private String changeBankCardNumber;
    /**
     * Result of the amount range checks in moneyChanged. It is one of the four conditions combined
     * in setOkButtonEnable.
     */
    private boolean tvWithdrawEnable = false;
    /**
     * Set by the bank check result. Until a check runs, a prefilled card counts as supported.
     */
    private boolean bankCardIsSupport = true;
    /**
     * A value of 1 means the fee is taken out of the entered amount; any other value means the fee
     * is charged on top, which lowers the withdrawable balance.
     */
    private int feePayMethod = 1;
    private int feeType;
    private String severalDay;

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    /**
     * ButterKnife must bind before initView touches the views. The info request then starts the
     * load that every later step depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_withdraw);
        setTitleBar(R.color.wsres_color_3C4159, 32, false);
        ButterKnife.bind(this);
        initView();
        mPresenter.getWithdrawInfo(mActivity);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes this screen when another screen posts the finish tag. The event is delivered on the
     * main thread, so finish runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        if (messageEvent != null && !TextUtils.isEmpty(messageEvent.getTag()) &&
                TextUtils.equals(messageEvent.getTag(), "finish_withdraw_activity")) {
            finish();
        }
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    private void initView() {
        networkLayout.init(mActivity);
        // Retries loading only when the network is available; otherwise the tip stays on screen.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.networkDisable(mActivity)) return;
                mPresenter.getWithdrawInfo(mActivity);
            }
        });
        String name = DeviceInfo.name;
        if (!TextUtils.isEmpty(name)) {
            // Masks the first character with an asterisk, so "ABC" shows as "*BC". onInfoSuccess
            // later overwrites this with the server's cardholder.
            name = "*" + name.substring(1);
            tvCardholder.setText(name);
        }
        addFocus();
    }

    /**
     * Mirrors the card field's focus, so cardNumberChanged updates the clear icon and bank name
     * only while the user is editing.
     */
    private boolean etCardHasFocus = false;

    private void addFocus() {
        etCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                etCardHasFocus = hasFocus;
                if (hasFocus) {
                    etCardNumber.setClearIconVisible(etCardNumber.getText().length() > 0);
                } else {
                    etCardNumber.setClearIconVisible(false);
                    // Leaving the card field checks the card without submitting, so the bank name
                    // and support state refresh early.
                    goCheckBankCardNumber(false);
                }
            }
        });
    }

    @OnClick(value = {R2.id.layout_rule, R2.id.tv_bank_name, R2.id.tv_support_bank, R2.id.tv_withdraw_all,
            R2.id.tv_withdraw_progress, R2.id.tv_withdraw, R2.id.tv_question, R2.id.iv_delete})
    void click(View view) {

        if (view.getId() == R.id.layout_rule) {
            ActivityUtil.create(mActivity)
                    .go(FeatureWithdrawRuleActivity.class)
                    .put("withdraw_rule", tips)
                    .start();
        } else if (view.getId() == R.id.iv_delete) {
            layoutRule.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_bank_name) {
            // With remaining changes, the card is cleared and the bank row reset only when the
            // parsed count is above zero; a zero count just closes the dialog.
            if(TextUtils.isEmpty(changeBankCardNumber)){
                etCardNumber.setEnabled(true);
            }else {
                BaseDialog dialog = new BaseDialog(this);
                dialog.setImg(R.mipmap.ic_dialog_box_warning)
                        .setMessage("您本日更换银行卡剩余"+changeBankCardNumber+"次，是否更换其他银行卡？提现成功后会自动更换默认银行卡")
                        .setCancelButton(null)
                        .setPositiveButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Integer.parseInt(changeBankCardNumber) > 0) {
                                    etCardNumber.getText().clear();
                                    etCardNumber.setEnabled(true);
                                    layoutShowBank.setVisibility(View.GONE);
                                    // The button stays disabled until a later bank check or amount
                                    // edit calls setOkButtonEnable again.
                                    tvWithdraw.setEnabled(false);
                                    ivBankArrow.setVisibility(View.GONE);
                                    tvBankName.setEnabled(false);
                                }
                            }
                        }).show();
            }
        } else if (view.getId() == R.id.tv_support_bank) {
            if (!NetWorkUtils.isNetWorkEnable(this)) {
                ToastUtils.showToast(this, "网络不给力，请检查网络！");
            } else {
                ActivityUtil.create(this)
                        .go(FeatureBankListActivity.class)
                        .start();
            }
        } else if (view.getId() == R.id.tv_withdraw_all) {
            // Setting the text fires moneyChanged, which schedules the recalculation when the
            // amount is valid; the explicit send here schedules it in any case.
            etWithdrawMoney.setText(tvWithdrawAble.getText());
            HandlerUtils.sendMessageDelay(baseHandler, MSG_WITHDRAW, 500);
        } else if (view.getId() == R.id.tv_withdraw_progress) {
            ActivityUtil.create(this)
                    .go(FeatureWithdrawRecordActivity.class)
                    .start();
        } else if (view.getId() == R.id.tv_question) {
            String url = AccessLayerHostNew.getInstance().getH5Path() + "/issue?" + H5ParamsReq.create().build();
            LogUtil.i("常见问题 h5 url = " + url);
            ActivityUtil.create(mActivity)
                    .go(FeatureWebActivity.class)
                    .put("url", url)
                    .put("title", "常见问题")
                    .start();
        } else if (view.getId() == R.id.tv_withdraw) {
            // The checks run in order: network, then card, then amount. Only when all pass does
            // the card check run in submit mode.
            if (!NetWorkUtils.isNetWorkEnable(this)) {
                ToastUtils.showToast(this, "网络不给力，请检查网络！");
                return;
            }
            if (TextUtils.isEmpty(etCardNumber.getText().toString().trim())) {
                ToastUtils.showToast("请输入本人银行卡进行提现");
                return;
            }
            if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                ToastUtils.showToast("请输入提现金额");
                return;
            }
            goCheckBankCardNumber(true);
        }

    }

    /**
     * Adds a space after every four digits. Lengths 4, 9, 14 and 19 count the earlier spaces, so
     * "1234" becomes "1234 " and "1234 5678" becomes "1234 5678 ". The count == 1 test limits this
     * to single typed characters. setText re-enters with count equal to the whole new length, so
     * it does not add a second space.
     */
    @OnTextChanged(value = R2.id.et_card_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void cardNumberChanged(CharSequence s, int start, int before, int count) {
        //每输入4位数字后自动插入空格
        if (count == 1) {
            int length = s.toString().length();
            if (length == 4 || length == 9 || length == 14 || length == 19) {
                etCardNumber.setText(s + " ");
                etCardNumber.setSelection(etCardNumber.getText().toString().length());
            }
        }
        if (etCardHasFocus) {
            etCardNumber.setClearIconVisible(s.length() > 0);
            if (s.length() == 0) {
                tvBankName.setText("");
            }
        }
    }

    /**
     * A lone "." is cleared. Any other text is read as yuan and scaled to cents, so "0.5" becomes
     * 50, which is below the default minimum of 100 and shows the minimum-amount error.
     */
    @OnTextChanged(value = R2.id.et_withdraw_money, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void moneyChanged(CharSequence s, int start, int before, int count) {
        StringUtils.checkMoney(etWithdrawMoney, s, 5, 2);
        if (".".equals(s.toString())) {
            etWithdrawMoney.setText("");
        } else {
            if (!TextUtils.isEmpty(s.toString())) {
                etWithdrawMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
                double money = Double.parseDouble(s.toString()) * 100;

                String changeMoney = StandardDataUtils.standardPrice(1, withdrawMaxAble);
                // The withdrawable cents go through standardPrice and back via ×100, so the bound
                // matches the figure shown in tvWithdrawAble.
                double maxAbleMoney = Double.parseDouble(changeMoney) * 100;

                // The checks run in order (minimum, then withdrawable balance, then daily
                // maximum), and only the first one that fails sets the error text. Only an amount
                // that passes all three schedules the fee recalculation.
                if (money < minWtihdraw) {//提现金额不能小于最低金额
                    tvWithdrawEnable = false;
                    layoutWithdrawMax.setVisibility(View.GONE);
                    layoutToAccount.setVisibility(View.GONE);
                    tvWithdrawError.setVisibility(View.VISIBLE);
                    tvWithdrawError.setText("最小提现金额为" + StandardDataUtils.standardPrice(1, minWtihdraw) + "元");
                } else if (money > maxAbleMoney) {//提现金额已超出可提现金额
                    tvWithdrawEnable = false;
                    layoutWithdrawMax.setVisibility(View.GONE);
                    layoutToAccount.setVisibility(View.GONE);
                    tvWithdrawError.setVisibility(View.VISIBLE);
                    tvWithdrawError.setText("输入金额超过本次可提现金额");
                } else if (money > maxWithdraw) {//已超出当日最大可提现金额
                    tvWithdrawEnable = false;
                    layoutWithdrawMax.setVisibility(View.GONE);
                    layoutToAccount.setVisibility(View.GONE);
                    tvWithdrawError.setVisibility(View.VISIBLE);
                    tvWithdrawError.setText("已超出当日最大可提现金额");
                } else {
                    tvWithdrawEnable = true;
                    layoutWithdrawMax.setVisibility(View.VISIBLE);
                    layoutToAccount.setVisibility(View.VISIBLE);
                    tvWithdrawError.setVisibility(View.GONE);
                    HandlerUtils.sendMessageDelay(baseHandler, MSG_WITHDRAW, 500);
                }
                // Before info has loaded, the button is forced off, because setOkButtonEnable
                // dereferences withdrawInfo.
                if (withdrawInfo == null) tvWithdraw.setEnabled(false);
                else {
                    setOkButtonEnable();
                }
            } else {
                // An empty amount resets the totals to 0.00, hides the fee row and shows the
                // normal rows again at the smaller text size.
                etWithdrawMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
                tvToAccount.setText("0.00");
                tvServiceCharge.setText("0.00");
                layoutServiceCharge.setVisibility(View.GONE);
                tvWithdraw.setEnabled(false);
                layoutWithdrawMax.setVisibility(View.VISIBLE);
                layoutToAccount.setVisibility(View.VISIBLE);
                tvWithdrawError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the amount field at delivery time, not when the message was sent. It does nothing
     * until withdrawInfo has loaded.
     */
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_WITHDRAW:
                if (withdrawInfo != null) {
                    if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                        tvToAccount.setText("0.00");
                        tvServiceCharge.setText("0.00");
                        layoutServiceCharge.setVisibility(View.GONE);
                        tvWithdraw.setEnabled(false);
                    } else {
                        setOkButtonEnable();
                        double withdrawMoney = Double.parseDouble(etWithdrawMoney.getText().toString()) * 100;
                        double charge;
                        // For example, with a 5 percent fee and an entry of 100.00, withdrawMoney
                        // is 10000 cents and the charge is 500. With fee pay method 1 the account
                        // receives 9500; otherwise it receives the full 10000 and the fee is
                        // extra.
                        if (feeType == 1) {
                            charge = chargeSingle;
                        } else {
                            charge = chargePercent * withdrawMoney / 100;
                        }
                        if (withdrawInfo.getFeePayMethod() == 1) {
                            String toAccount = StandardDataUtils.standardPrice(1, withdrawMoney - charge);
                            tvToAccount.setText(toAccount);
                        } else {
                            String toAccount = StandardDataUtils.standardPrice(1, withdrawMoney);
                            tvToAccount.setText(toAccount);
                        }

                        String toCharge = StandardDataUtils.standardPrice(1, charge);
                        tvServiceCharge.setText(toCharge);
                        // The fee row is shown only for a positive charge; a zero fee leaves its
                        // visibility unchanged.
                        if (charge > 0) layoutServiceCharge.setVisibility(View.VISIBLE);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs withdrawInfo to be non-null. An empty daily-count string counts as allowed; otherwise
     * the parsed count must be above zero.
     */
    private void setOkButtonEnable() {
        String dailyWithdrawNum = withdrawInfo.getNewDailyWithdrawNum();
        boolean canWithdraw = true;
        if(!TextUtils.isEmpty(dailyWithdrawNum)){
            if(Integer.parseInt(dailyWithdrawNum) > 0) canWithdraw = true;
            else canWithdraw = false;
        }
        tvWithdraw.setEnabled(tvWithdrawEnable && withdrawInfo.isWithDrawAble() && bankCardIsSupport && canWithdraw);
    }

    @Override
    public void onInfoSuccess(WithdrawInfo withdrawInfo) {
        networkLayout.dismissTip();
        // Any parse or null failure below jumps to the catch block, which shows the load-failure
        // tip. this.withdrawInfo then stays unassigned, so the button cannot be enabled, though
        // views updated earlier in the method keep their new values.
        try {
            changeBankCardNumber = withdrawInfo.getChangeBankCardNumber();
            severalDay = withdrawInfo.getSeveralDay();

            String name = "*" + withdrawInfo.getCardHolder().substring(1);
            tvCardholder.setText(name);
            String bankCardNumber = withdrawInfo.getBankCardNumber();

            if (!TextUtils.isEmpty(bankCardNumber)) {
                // Inserts a space after each four-digit group except at the end, so "12345678"
                // becomes "1234 5678", matching the manual formatting.
                String splitStr = bankCardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
                etCardNumber.setText(splitStr);
            }
            if (!TextUtils.isEmpty(withdrawInfo.getCardName())) {
                tvBankName.setText(withdrawInfo.getCardName());
            }
            if (!TextUtils.isEmpty(withdrawInfo.getBankCardNumber())) {
                // A saved card locks the card field; tapping the bank name goes through the
                // change-count path to unlock it.
                etCardNumber.setEnabled(false);
                layoutShowBank.setVisibility(View.VISIBLE);
            }
            // Integer division turns cents into whole yuan for the tip text, so "150050" becomes
            // 1500.
            int withdrawMax = Integer.parseInt(withdrawInfo.getMaxWithdrawAmount())/100;
            String withdrawNum = withdrawInfo.getDailyWithdrawNum();
            String newDailyWithdrawNum = withdrawInfo.getNewDailyWithdrawNum();
            String withdrawDay = withdrawInfo.getWithDrawDay();
            List<String> list = Arrays.asList(withdrawDay.split(","));

            if (!withdrawInfo.isWithDrawAble()) {
                ArrayList<String> withdrawDayList = new ArrayList<>();
                for (String s : list) {
                    // Each comma-separated day number is shifted by one before TimeUtils.toWeek;
                    // "1,2" passes 2 and 3. The names are then joined with "、".
                    withdrawDayList.add(TimeUtils.toWeek(Integer.parseInt(s) + 1));
                }
                String withdrawDay1 = "";
                for (int i = 0; i < withdrawDayList.size(); i++) {
                    if (i == 0) {
                        withdrawDay1 = withdrawDayList.get(0);
                    } else {
                        withdrawDay1 = withdrawDay1 + "、" + withdrawDayList.get(i);
                    }
                }
                String beginTime = withdrawInfo.getBeginTime();
                String endTime = withdrawInfo.getEndTime();
                String time = TimeUtils.getTimeHM(TimeUtils.dateToMs(beginTime)) + "-" + TimeUtils.getTimeHM(TimeUtils.dateToMs(endTime));

                tips = "抱歉，当前时间无法提现，您可在每" + withdrawDay1 + time + "提现。当日提现次数不能超过" + withdrawNum + "次，提现总额不能超过" + withdrawMax + "元";

                msg = "您可在每 " + withdrawDay1 + time + "提现。";
            } else {
                tips = "您今日可以进行提现了，今日提现次数不能超过" + newDailyWithdrawNum + "次，提现总额不能超过" + withdrawMax + "元";
            }
            tvRuleTip.setText(tips);
            layoutRule.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(msg)) {
                // The dialog appears only on the closed-time path, because msg is filled only
                // there.
                new BaseDialog(this).setImg(R.mipmap.ic_dialog_box_warning).setMessage(msg).setPositiveButton("我知道了", null).show();
            }

            feePayMethod = withdrawInfo.getFeePayMethod();
            // The fee type selects which server field is parsed: the fixed fee for type 1, the
            // ratio otherwise.
            feeType = Integer.parseInt(withdrawInfo.getWithdrawFeeType());
            if (feeType == 1) {
                chargeSingle = Integer.parseInt(withdrawInfo.getWithdrawFee());
            } else {
                chargePercent = Double.parseDouble(withdrawInfo.getWithdrawFeeRatio());
            }

            // When the fee is charged on top, the withdrawable balance leaves room for it. A
            // balance of 10000 cents becomes 9800 with a fixed fee of 200, or 10000 × (100 − 5) /
            // 100 = 9500 at 5 percent.
            if (feePayMethod == 1) {
                tvFeeType.setText("（含手续费");
                withdrawMaxAble = Double.parseDouble(withdrawInfo.getCanDrawCash());
            } else {
                tvFeeType.setText("（手续费");
                if (feeType == 1) {
                    BigDecimal bigDecimal1 = new BigDecimal(Double.parseDouble(withdrawInfo.getCanDrawCash()));
                    BigDecimal bigDecimal2 = new BigDecimal(chargeSingle);
                    withdrawMaxAble = bigDecimal1.subtract(bigDecimal2).doubleValue();
                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(100.0);
                    BigDecimal bigDecimal2 = new BigDecimal(100.0);
                    BigDecimal bigDecimal3 = new BigDecimal(chargePercent);
                    BigDecimal bigDecimal4 = new BigDecimal(Integer.parseInt(withdrawInfo.getCanDrawCash()));
                    withdrawMaxAble = bigDecimal4.multiply(bigDecimal1.subtract(bigDecimal3).divide(bigDecimal2)).doubleValue();
                }
            }
            // Clamps at zero when the fee exceeds the balance.
            if (withdrawMaxAble < 0) {
                withdrawMaxAble = 0;
            }

            tvWithdrawAble.setText(StandardDataUtils.standardPrice(1, withdrawMaxAble));

            // The limits replace their defaults only after everything above has parsed.
            // withdrawInfo is stored last.
            maxWithdraw = Integer.parseInt(withdrawInfo.getNewMaxWithdrawAmount());
            minWtihdraw = Integer.parseInt(withdrawInfo.getMinWithdrawAmount());
            this.withdrawInfo = withdrawInfo;
        } catch (Exception e) {
            e.printStackTrace();
            networkLayout.showOtherTip("加载失败！", R.mipmap.ic_network_car1, 8);
        }

    }

    @Override
    public void onInfoFail() {
        // The reconnect listener set in initView retries from this tip.
        networkLayout.showNetworkTip();
    }

    @Override
    public void onBankCheckSuccess(String bankName, boolean checkAndCommit) {
        if (!TextUtils.isEmpty(bankName)) {
            // Names longer than eight characters are cut to eight plus "...".
            if (bankName.length() > 8) {
                bankName = bankName.substring(0, 8) + "...";
            }
            if(TextUtils.isEmpty(changeBankCardNumber)){
                ivBankArrow.setVisibility(View.GONE);
            }
            tvBankName.setText(bankName);
            tvNotSupportBankTips.setVisibility(View.GONE);
            layoutShowBank.setVisibility(View.VISIBLE);
            bankCardIsSupport = true;
            setOkButtonEnable();
            // Submits only when the check came from the withdraw tap and the recomputed button
            // state allows it; a focus-loss check only updates the display.
            if (tvWithdraw.isEnabled() && checkAndCommit) {
                goWithdraw();
            }
        } else {
            tvNotSupportBankTips.setVisibility(View.VISIBLE);
            layoutShowBank.setVisibility(View.GONE);
            bankCardIsSupport = false;
            setOkButtonEnable();
        }
    }

    @Override
    public void onBankCheckFail() {

    }

    @Override
    public void onWithdrawSuccess(String withdrawDepositNumber) {
        // Opens the progress page with the returned deposit number as a query value, then closes
        // this screen.
        String url = AccessLayerHostNew.getInstance().getH5Path() + "/schedule?withdrawDepositNumber=" + withdrawDepositNumber + "&" + H5ParamsReq.create().build();
        LogUtil.i("提现完成 进度 h5 url = " + url);
        ActivityUtil.create(mActivity)
                .go(FeatureWebActivity.class)
                .put("url", url)
                .put("title", "提现进度")
                .start();
        finish();
    }

    @Override
    public void onUnbindBandCard() {
        // The bind screen receives the card digits without spaces and the amount in cents.
        // Math.round keeps "12.34" at 1234 even though 12.34 × 100 evaluates to 1233.9999999999998
        // in double.
        String bandCardNumber = etCardNumber.getText().toString().replaceAll(" ", "");
        ActivityUtil.create(this)
                .go(FeatureBindCardActivity.class)
                .put("bank_card_tips", "绑定银行卡")
                .put("bank_card_number", bandCardNumber)
                .put("withdraw_money", (int) Math.round(Double.parseDouble(etWithdrawMoney.getText().toString().trim()) * 100) + "")
                .start();
    }

    @Override
    public void onChangeBandCard() {
        // Same hand-off as onUnbindBandCard, with the change-card label instead of the bind label.
        String bandCardNumber = etCardNumber.getText().toString().replaceAll(" ", "");
        ActivityUtil.create(this)
                .go(FeatureBindCardActivity.class)
                .put("bank_card_tips", "更换银行卡")
                .put("bank_card_number", bandCardNumber)
                .put("withdraw_money", (int) Math.round(Double.parseDouble(etWithdrawMoney.getText().toString().trim()) * 100) + "")
                .start();
    }


    @Override
    public void onWithdrawFail() {
        // Shows the same failure tip as a failed info parse.
        networkLayout.showOtherTip("加载失败！", R.mipmap.ic_network_car1, 8);
    }

    /**
     * An empty card field does nothing. In submit mode the card check is skipped when the card
     * matches the saved one and the withdrawal goes out directly; otherwise onBankCheckSuccess
     * receives the flag and decides whether to submit.
     */
    private void goCheckBankCardNumber(boolean checkAndCommit) {
        String cardNumber = etCardNumber.getText().toString().replaceAll(" ", "");
        if (!TextUtils.isEmpty(cardNumber)) {
            if (checkAndCommit) {
                if (!TextUtils.equals(withdrawInfo.getBankCardNumber(), (cardNumber))) {
                    WithdrawBankCheckReq req = new WithdrawBankCheckReq();
                    req.setBankCardNumber(cardNumber);
                    mPresenter.getBankCheck(mActivity, req, true);
                } else {
                    goWithdraw();
                }
            } else {
                WithdrawBankCheckReq req = new WithdrawBankCheckReq();
                req.setBankCardNumber(cardNumber);
                mPresenter.getBankCheck(mActivity, req, false);
            }
        }
    }

    /**
     * Sends the amount as whole cents rounded from the entered yuan and the card number stripped
     * of its display spaces.
     */
    private void goWithdraw() {
        WithdrawReq req = new WithdrawReq();
        req.setMoney((int) Math.round(Double.parseDouble(etWithdrawMoney.getText().toString().trim()) * 100) + "");
        String bandCardNumber = etCardNumber.getText().toString().replaceAll(" ", "");
        req.setBankCardNumber(bandCardNumber);
        mPresenter.withdraw(mActivity, req);
    }
}
