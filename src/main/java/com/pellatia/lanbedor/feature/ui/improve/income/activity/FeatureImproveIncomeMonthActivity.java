/*
 * Shows income by month. It starts at the month of the current time, adds an
 * IncomeImproveMonthFragment for that month, and lets the previous and next arrows step time one
 * month at a time between earliestTime and currentTime. Each step resets the total, redraws the
 * month label, recomputes weekNum and passes the new time to the fragment through its
 * IncomeImproveListener interface. The total label is filled from an EventBusMsg carrying the
 * month fragment's code. Arrow taps are ignored while NetWorkUtils reports the network as
 * disabled.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.income.fragment.IncomeImproveMonthFragment;
import com.pellatia.lanbedor.feature.ui.improve.income.interf.IncomeImproveListener;
import com.pellatia.lanbedor.feature.ui.improve.utils.TDevice;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  FeatureImproveIncomeMonthActivity extends BaseMvpImproveActivity {

    @BindView(R.id.income_month_top)
    TopLayout mIncomeTop;
    @BindView(R.id.tv_month_money)
    TextView tvMonthMoney;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_previous_month)
    ImageView ivPreviousMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;

    //以月为维度查询数据
    private long time;
    /**
     * Month value of the present from TimeUtils.formMonthMs; next is disabled once time reaches
     * it.
     */
    private long currentTime;
    /**
     * 180 days before currentTime; previous is disabled once time is at or before it.
     */
    private long earliestTime;
    /**
     * Recomputed as getWeekCountOfMonth(time) - 1 on every month change.
     */
    private int weekNum = 0; // 当月周item
    /**
     * The fragment held through its listener interface so month changes can be pushed to it; the
     * same object is cast to Fragment when it is added.
     */
    private IncomeImproveListener incomeImproveListener;

    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_income;
    }

    @Override
    protected void initData() {
        super.initData();
        currentTime = TimeUtils.formMonthMs(System.currentTimeMillis());
        earliestTime = currentTime - 1000L * 60 * 60 * 24 * 180;
        time = currentTime;
        tvDate.setText(TimeUtils.getTimeMCN(time));
        // time starts equal to currentTime, so next starts disabled.
        if (time >= currentTime) {
            ivNextMonth.setEnabled(false);
        }
        weekNum = TimeUtils.getWeekCountOfMonth(time) - 1;
        tvMonthMoney.setText("0.00 元");

        mIncomeTop.setTitleText(mActivity.getString(R.string.feature_income_month_title));

        incomeImproveListener = IncomeImproveMonthFragment.newInstance(time);
        addFragment(R.id.container, (Fragment) incomeImproveListener);
    }

    @Override
    protected TopLayout topLayout() {
        return mIncomeTop;
    }

    @OnClick({R.id.iv_previous_month, R.id.iv_next_month})
    void onClick(View view) {
        // TDevice.fastClick wraps the handler. The offline branches record the click before
        // returning, so each path tracks the click exactly once.
        TDevice.fastClick(view, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (view.getId() == R.id.iv_previous_month) {
                    //先判断网络 断网限制切换
                    if (NetWorkUtils.networkDisable(mActivity)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    dealWithPrevious();
                } else if (view.getId() == R.id.iv_next_month) {
                    //先判断网络 断网限制切换
                    if (NetWorkUtils.networkDisable(mActivity)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    dealWithNext();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Re-enables next, then steps back one month only while time is after earliestTime, and
     * disables previous when the new time is at or before it. For example, a tap when time already
     * equals earliestTime leaves time unchanged and previous disabled.
     */
    private void dealWithPrevious() {
        ivNextMonth.setEnabled(true);
        if (time > earliestTime) {
            time = TimeUtils.toMonthMs(time, -1);
            nextMonth();
        }
        if (time <= earliestTime) {
            ivPreviousMonth.setEnabled(false);
        }
    }

    /**
     * Mirror of dealWithPrevious: it moves forward only while time is before currentTime and
     * disables next once time reaches it.
     */
    private void dealWithNext() {
        ivPreviousMonth.setEnabled(true);
        if (time < currentTime) {
            time = TimeUtils.toMonthMs(time, 1);
            nextMonth();
        }
        if (time >= currentTime) {
            ivNextMonth.setEnabled(false);
        }
    }

    private void nextMonth() {
        weekNum = TimeUtils.getWeekCountOfMonth(time) - 1;
        tvMonthMoney.setText("0.00 元");
        tvDate.setText(TimeUtils.getTimeMCN(time));
        refreshData();
    }

    /**
     * Does nothing if the listener is null.
     */
    private void refreshData(){
        //刷新fragment数据
        if (incomeImproveListener != null){
            incomeImproveListener.refreshDataBySelectDate(time);
        }
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }


    /**
     * Same handling as in the day view, but keyed to the month fragment's code. An empty amount is
     * ignored, and an unparseable one shows "--".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomeDayUpdate(EventBusMsg eventBusMsg) {
        switch (eventBusMsg.code) {
            case IncomeImproveMonthFragment.UPDATE_INCOME_EVENTBUS_CODE_MONTH:
                String account = (String) eventBusMsg.getObject();
                if (!TextUtils.isEmpty(account)) {
                    try {
                        double accountDouble = Double.parseDouble(account);
                        tvMonthMoney.setText(StandardDataUtils.standardPrice(1, accountDouble) + " 元");
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvMonthMoney.setText("--");
                    }
                }
                break;
            default:
                break;
        }
    }
}
