/*
 * Lists a driver's income records for one day with the day's total, filtered by a fee or award
 * type and paged by load-more. getDetailList sends the selected date, the type and an empty
 * createTime to IncomeDayPresenter; loadMoreList sends the createTime of the last listed record
 * instead. The presenter answers through onDayListSuccess, onMoreListSuccess or onDayListFail.
 * These replace or extend the adapter data and show the no-data or network tips. Changing the date
 * in the picker, which is limited to the last 180 days, or changing the radio selection triggers a
 * fresh first-page request.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.IncomeDayAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.IncomeDayReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;
import com.pellatia.lanbedor.feature.presenter.IncomeDayPresenter;
import com.pellatia.lanbedor.feature.view.IncomeDayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FeatureInComeOfDayActivity extends BaseMvpActivity<IncomeDayPresenter> implements IncomeDayView {
    public static final int MSG_NEXT_DATA = 1;

    @BindView(R2.id.income_of_day_top)
    TopLayout top;
    @BindView(R2.id.wallet_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_day_money)
    TextView tvDayMoney;//显示当前日期总收益
    @BindView(R2.id.rb_type_fee)
    RadioButton rbTypeFee;
    @BindView(R2.id.rb_type_award)
    RadioButton rbTypeAward;
    @BindView(R2.id.rg_fee_type)
    RadioGroup rgFeeType;
    @BindView(R2.id.network_layout)//网咯异常
            NetworkLayout networkLayout;
    @BindView(R2.id.layout_no_data)//无数据
            NetworkLayout noDataLayout;

    private IncomeDayAdapter adapter;
    private TimePickerView pvTime;
    private Date mDate;
    /**
     * 1 selects fee records and 2 selects award records; sent as the request type.
     */
    private int type = 1;//收益的类型
    private String strTime;//时间
    /**
     * Milliseconds of the selected day, starting as the current time; formatted into the request
     * date.
     */
    private long time;//该时间毫秒数
    /**
     * Lower bound of the picker range, set in initView.
     */
    private long earliestTime;//最早时间
    private long currentTime;//当前的时间
    private int dayIncome;

    @Override
    protected IncomeDayPresenter createPresenter() {
        return new IncomeDayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_in_come_of_day);
        ButterKnife.bind(this);
        setTitleBar(R.color.color_262d48,Color.WHITE,false);
        initView();
        getDetailList();
    }

    @Override
    protected TopLayout topLayout() {
        // Returns null; the title bar is used through the bound top field instead.
        return null;
    }

    private void initView() {
        networkLayout.init(mActivity);
        noDataLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the network is unavailable, the reconnect tap does nothing and the error
                // tip stays.
                if (NetWorkUtils.networkDisable(mActivity)) {
                    return;
                }
               getDetailList();
            }
        });
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new IncomeDayAdapter(R.layout.adapter_feature_wallet_detail_fee, new ArrayList<IncomeDayResp>());
        recyclerView.setAdapter(adapter);

        time = System.currentTimeMillis();
        currentTime = TimeUtils.getTodayMs();
        // 86400000 ms is one day, so this is 180 days before today. The L suffix keeps the product
        // in long, since 86400000 × 180 = 15552000000 is past the int range.
        earliestTime = currentTime - 86400000L * 180;
        top.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTimeSelect();
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more waits 500 ms and then uses the createTime of the last record as the
                // cursor for the next page.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //加载更多列表
                        List<IncomeDayResp> allList = adapter.getData();
                        // With an empty list there is no cursor, so no request is sent.
                        if (allList.size() > 0) {
                            //创建时间 这个数据通过最后一条数据获取
                            String createTime = allList.get(allList.size() - 1).getCreateTime();
                            loadMoreList(createTime);
                        }

                    }
                }, 500);
            }
        }, recyclerView);
    }

    private void initTimeSelect() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The range runs from earliestTime to currentTime, so days outside the last 180 cannot be
        // picked.
        startDate.setTimeInMillis(earliestTime);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(currentTime);
        if (mDate != null) {
            selectedDate.setTime(mDate);
        }
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date records the analytics event, shows 0.00 until the new response
                // arrives, and reloads for the chosen day.
                TalkingDataManage.getInstace().setEvent(
                        "c_jrsr_qhrq", "切换日期");
                tvDayMoney.setText("0.00");
                mDate = date;
                time = date.getTime();
                getDetailList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0x01FFFFFF)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.layout_feature_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own cancel and confirm buttons.
                        TextView tv_cancle = (TextView) v.findViewById(R.id.layout_date_cancle);
                        TextView tv_sure = (TextView) v.findViewById(R.id.layout_date_sure);
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel values to the
                                // OnTimeSelectListener above before the dialog closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setContentSize(19)
                .setDate(endDate)
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();
        pvTime.show();
    }

    private void getDetailList() {
        IncomeDayReq detailReq = new IncomeDayReq();
        detailReq.setDate(TimeUtils.getTimeYMDHMS(time));
        detailReq.setType(type);
        // An empty createTime asks for the first page; the final argument is false here, while
        // loadMoreList passes true.
        detailReq.setCreateTime("");
        mPresenter.getDayDetailList(mActivity, detailReq,false);
    }

    /**
     * 获取更多列表
     */
    private void loadMoreList(String createTime) {
        IncomeDayReq detailReq = new IncomeDayReq();
        detailReq.setDate(TimeUtils.getTimeYMDHMS(time));
        detailReq.setType(type);
        detailReq.setCreateTime(createTime);
        mPresenter.getDayDetailList(mActivity, detailReq,true);
    }

    /**
     * 单选选中切换
     */
    @OnCheckedChanged({R2.id.rb_type_fee, R2.id.rb_type_award})
    public void onRadioCheck(CompoundButton view, boolean isChanged) {
        if (view.getId() == R.id.rb_type_fee) {
            // This also fires for the button being unchecked; only the newly checked one has
            // isChanged true, so one switch gives one reload.
            if (isChanged) {
                //收费
                type = 1;
                getDetailList();
            }
        } else if (view.getId() == R.id.rb_type_award) {
            if (isChanged) {
                //打赏
                type  =2;
                getDetailList();
            }
        }

    }

    @Override
    public void onDayListSuccess(List<IncomeDayResp> list, final long amount) {
        // The total is reset first and set at the end to the text standardPrice builds from the
        // long amount.
        tvDayMoney.setText("0.00");
        networkLayout.dismissTip();
        noDataLayout.dismissTip();
        adapter.setNewData(list);
        // An empty first page shows the no-data tip, with one text for fee records and another for
        // award records.
        if (list.isEmpty()) {
            if(type==1) {
                noDataLayout.showOtherTip("还没有订单，暂无收入", 0, 8);
            }else {
                noDataLayout.showOtherTip("暂无收入", 0, 8);
            }
        } else {
            // A page shorter than 20 records ends load-more. For example, 7 records end it, while
            // exactly 20 allow another request.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        tvDayMoney.setText(StandardDataUtils.standardPrice(1, amount));
    }

    @Override
    public void onMoreListSuccess(List<IncomeDayResp> list) {
        adapter.addData(list);
        // Later pages follow the same rule: fewer than 20 new records, including none, end paging.
        if (list.isEmpty() || list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDayListFail() {
        // Failure only shows the network tip; the adapter keeps whatever data it already had.
        networkLayout.showNetworkTip();
    }
}
