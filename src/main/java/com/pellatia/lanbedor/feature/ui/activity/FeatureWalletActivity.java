/*
 * Shows the wallet: balance, next withdrawal day, and either week or month income, with links to
 * the income, balance and collection QR code screens. Each onResume asks WalletPresenter for the
 * wallet, and the presenter answers through onSuccess or onFail. onSuccess caches the response in
 * wallet so the week and month radio buttons can switch the shown income without another request.
 * The QR code entry is made visible only for taxi drivers and opens only when the audit state is
 * none of four incomplete states.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;
import com.pellatia.lanbedor.feature.driverenum.AuditStateEnum;
import com.pellatia.lanbedor.feature.presenter.WalletPresenter;
import com.pellatia.lanbedor.feature.view.WalletView;

/** 我的钱包 */
public class FeatureWalletActivity extends BaseMvpActivity<WalletPresenter> implements WalletView  {

    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.top)
    TopLayout top;
    @BindView(R2.id.rb_week)
    RadioButton rbWeek;
    @BindView(R2.id.rb_month)
    RadioButton rbMonth;
    @BindView(R2.id.tv_next_day)
    TextView tvNextDay;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_week_month_income)
    TextView tvWeekMonthIncome;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.layout_drcode)
    View layoutDrcode;
    /**
     * Last wallet from onSuccess; null until the first load finishes.
     */
    private WalletResp wallet;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_wallet);
        ButterKnife.bind(this);
        // Only taxi drivers get the QR code entry made visible; for others it keeps the visibility
        // set in the layout.
        if (DeviceInfo.isTaxiDriver())
            layoutDrcode.setVisibility(View.VISIBLE);
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when the network is available.
                if (!NetWorkUtils.networkDisable(FeatureWalletActivity.this.mActivity))
                    getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures are fetched again after returning from the
        // income, balance or QR screens.
        getData();
    }

    private void getData() {
        mPresenter.getWallet(mActivity);
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @OnClick({R2.id.layout_income, R2.id.layout_balance, R2.id.rb_week, R2.id.rb_month, R2.id.layout_drcode})
    void onClick(View view) {
        if (view.getId() == R.id.layout_income) {
            //跳转: 总收入
            ActivityUtil.create(this).go(FeatureIncomeMonthActivity.class).start();
        } else if (view.getId() == R.id.layout_balance) {
            ActivityUtil.create(this).go(FeatureBalanceActivity.class).start();
        } else if (view.getId() == R.id.rb_week) {
            // The toggle does nothing until the wallet has loaded; the count strings must parse as
            // numbers, or parseDouble throws NumberFormatException.
            if (wallet != null) {
                TalkingDataManage.getInstace().setEvent("c_wdqb_zysr", "切换周月收入");
                tvMoney.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(wallet.getWeekCount())));
                tvWeekMonthIncome.setText("本周收入（元）");
            }
        } else if (view.getId() == R.id.rb_month) {
            if (wallet != null) {
                TalkingDataManage.getInstace().setEvent("c_wdqb_zysr", "切换周月收入");
                tvMoney.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(wallet.getMonthCount())));
                tvWeekMonthIncome.setText("本月收入（元）");
            }
        }else if(view.getId()==R.id.layout_drcode){
            // Any of these four audit states gets a prompt to complete the profile; any other
            // state opens the QR screen.
            if (DeviceInfo.auditState==AuditStateEnum.NO_INFO.getValue()||
                    DeviceInfo.auditState==AuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()
                    ||DeviceInfo.auditState==AuditStateEnum.WAIT_AUDIT.getValue()
                    ||DeviceInfo.auditState==AuditStateEnum.AUDIT_FAIL.getValue()){
                ToastUtils.showToast("请先完善资料");
            }else
                ActivityUtil.create(this).go(FeatureGatherQrCodeActivity.class).start();
        }
    }

    @Override
    public void onSuccess(WalletResp wallet) {
        networkLayout.dismissTip();
        this.wallet = wallet;
        tvBalance.setText(wallet.getBalance());
        tvBalance.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(wallet.getBalance())));
        // Compares the withdrawal date and now as formatted year-month-day strings, so any time on
        // the same calendar day counts as today.
        if(TimeUtils.getTimeYMD(TimeUtils.dateToMs(wallet.getDate())).equals(TimeUtils.getTimeYMD(System.currentTimeMillis())))
        {
            tvNextDay.setText("今日可提现");
        }else{
            tvNextDay.setText("下一个提现日为" + TimeUtils.getTimeMDCN(TimeUtils.dateToMs(wallet.getDate())));
        }
        // Keeps whichever of week or month was selected when the data reloads.
        if (rbWeek.isChecked()) {
            tvMoney.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(wallet.getWeekCount())));
        } else {
            tvMoney.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(wallet.getMonthCount())));
        }
    }

    @Override
    public void onFail() {
        // Shows the network tip, whose reconnect handler set in onCreate retries the load.
        networkLayout.showNetworkTip();
    }
}
