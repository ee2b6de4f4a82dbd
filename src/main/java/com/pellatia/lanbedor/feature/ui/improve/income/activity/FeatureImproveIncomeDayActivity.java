/*
 * Shows one day's income. The day comes from the "income_date" extra, or the current time if the
 * extra is absent, and a view-pager fragment built for that day fills the container. The calendar
 * icon in the top bar opens a year-month-day picker limited to the last 180 days. Picking a day
 * resets the total to 0.00, updates the date label and posts a MessageEvent carrying the new time.
 * The total label is filled later from an EventBusMsg with the day fragment's code. The field time
 * holds the selected day and is written by initData and the picker callback and read by nextMonth.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.eventbus.MessageEvent;
import com.pellatia.lanbedor.feature.ui.improve.income.fragment.IncomeImproveDayFragment;
import com.pellatia.lanbedor.feature.ui.improve.income.viewpager.IncomeDayImproveViewPagerFragment;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureImproveIncomeDayActivity extends BaseMvpImproveActivity {

    /**
     * Code of the MessageEvent posted from nextMonth after a date is picked; receivers match on
     * this value.
     */
    public static final int UPDATE_INCOME_EVENTBUS_CODE_SELECT_TIME = 1129;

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

    /**
     * Rebuilt on every calendar-icon tap; kept as a field because the custom Cancel and OK buttons
     * call dismiss and returnData on it after the builder returns.
     */
    private TimePickerView pvTime;
    //以天为维度查询数据
    private long time;
    /**
     * Start of today from TimeUtils.getTodayMs; upper bound of the picker and of the check that
     * disables the next arrow.
     */
    private long currentTime;
    /**
     * 180 days before currentTime, the picker's lower bound.
     */
    private long earliestTime;
    private Date mDate;

    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_income;
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mIncomeTop.setTitleText(mActivity.getString(R.string.feature_income_day_title));
        mIncomeTop.setRightImgSrc(R.mipmap.icon_nav_calendar);
        mIncomeTop.setShowRightImg(true);
        // Both arrows are hidden in the day view, so only the calendar picker changes the date.
        setChangeMonthView(false);
    }

    @Override
    protected void initData() {
        super.initData();
        time = getIntent().getLongExtra("income_date", System.currentTimeMillis());
        currentTime = TimeUtils.getTodayMs();
        // The L makes the product long: 1000*60*60*24*180 is 15,552,000,000, beyond int's maximum
        // of 2,147,483,647, so int arithmetic would overflow.
        earliestTime = currentTime - 1000L * 60 * 60 * 24 * 180;
        tvDate.setText(TimeUtils.getTimeMDCN(time));
        // A day of today or later cannot move forward.
        if (time >= currentTime) {
            ivNextMonth.setEnabled(false);
        }
        // Placeholder until onIncomeDayUpdate delivers an amount.
        tvMonthMoney.setText("0.00 元");
        IncomeDayImproveViewPagerFragment incomeDayImproveViewPagerFragment = IncomeDayImproveViewPagerFragment.newInstance(time);
        mIncomeTop.setOnRightClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                initTimeSelect();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addFragment(R.id.container, incomeDayImproveViewPagerFragment);
    }

    private void setChangeMonthView(boolean isNextShow) {
        ivPreviousMonth.setVisibility(isNextShow ? View.VISIBLE : View.INVISIBLE);
        ivNextMonth.setVisibility(isNextShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 选择时间
     */
    private void initTimeSelect() {
        //时间选择（自定义回调监听）
        Calendar startDate = Calendar.getInstance();
        // The picker's range runs from earliestTime to currentTime, and it opens on endDate
        // (today) with only the year, month and day wheels enabled, whatever day is currently
        // shown.
        startDate.setTimeInMillis(earliestTime);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(currentTime);
        pvTime = new TimePickerView.Builder(FeatureImproveIncomeDayActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TalkingDataManage.getInstace().setEvent("c_jrsr_qhrq", "切换日期");
                tvMonthMoney.setText("0.00 元");
                mDate = date;
                time = date.getTime();
                nextMonth();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2.0F)
                .setDividerColor(0x1FFFFFF)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_feature_date, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvCancle = (TextView) v.findViewById(R.id.layout_date_cancle);
                        TextView tvOk = (TextView) v.findViewById(R.id.layout_date_sure);
                        tvCancle.setOnClickListener(new View.OnClickListener() {//点击取消的事件回调
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                pvTime.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        tvOk.setOnClickListener(new View.OnClickListener() {//点击确定的事件回调
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // returnData hands the wheel's date to onTimeSelect before the
                                // dialog closes; Cancel only dismisses, so time stays unchanged.
                                pvTime.returnData();
                                pvTime.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                })
                .setContentSize(19)
                .setDate(endDate)
                .setOutSideCancelable(false)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    /**
     * Refreshes the shown day: resets the total, redraws the date label from time and posts time
     * as a decimal string in the MessageEvent's object.
     */
    private void nextMonth() {
        tvMonthMoney.setText("0.00 元");
        tvDate.setText(TimeUtils.getTimeMDCN(time));
        //刷新日月周收入数据
        MessageEvent messageEvent = new MessageEvent(UPDATE_INCOME_EVENTBUS_CODE_SELECT_TIME);
        messageEvent.object = time + "";
        EventBus.getDefault().post(messageEvent);
    }


    /**
     * Only the day fragment's code is handled. A null or empty amount leaves the label as it is,
     * and a string that Double.parseDouble rejects shows "--" instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomeDayUpdate(EventBusMsg eventBusMsg) {
        switch (eventBusMsg.code) {
            case IncomeImproveDayFragment.UPDATE_INCOME_EVENTBUS_CODE_DAY:
                String account = (String) eventBusMsg.getObject();
                if (!TextUtils.isEmpty(account)) {
                    try {
                        double accountDouble = Double.parseDouble(account);
                        // standardPrice(1, ...) formats the parsed amount before the yuan suffix
                        // is appended.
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
