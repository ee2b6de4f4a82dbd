/*
 * Fetches a month's income total and its daily income rows, and turns the rows into a display list
 * grouped by week. Each public method builds its endpoint from FeatureUrlManager and
 * AccessLayerHostNew and hands the request to IncomeMonthModel. The callback answers the view only
 * if one is still attached. The list path sorts rows newest first, then walks them once: it opens
 * a week header whenever the week label changes and places each day row under it, while the
 * header's money sums those days.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeMonth;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeMonthResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.IncomeMonthModel;
import com.pellatia.lanbedor.feature.view.IncomeMonthView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 月收入分页列表(动态请求)
 */
public class IncomeMonthPresenter extends BaseMvpPresenter<IncomeMonthView> {

    /**
     * Created once in the constructor and used for both requests; the presenter only reshapes what
     * the model returns.
     */
    private IncomeMonthModel model;

    public IncomeMonthPresenter() {
        this.model = new IncomeMonthModel();
    }

    /**
     * 获取月份合计金额
     */
    public void getMonthSun(WalletDetailReq req) {
        String path = FeatureUrlManager.getInstance().getMonthSunUrl();
        model.getMonthSun(AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                Integer monthSum = result.getDataBean(Integer.class);
                // A reply without a data value is reported to the view as a total of 0 rather than
                // as a failure.
                if (monthSum == null) {
                    monthSum = 0;
                }
                if (getView() != null) {
                    getView().onMonthSumSuccess(monthSum);
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().onMonthSumFail();
                }
            }
        });
    }

    /**
     * 获取月收入明细列表
     */
    public void getMonthDetailList(WalletDetailReq req, final boolean loadMore) {
        String path = FeatureUrlManager.getInstance().getMonthDetailListUrl();
        // loadMore is also passed to the model as the last argument, and the success callback uses
        // it to pick which view method receives the list.
        model.getMonthDetailList(AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                List<IncomeMonthResp> respList = result.getDataListBean(IncomeMonthResp.class);
                if (respList != null) {
                    //月收入List以时间排序
                    Collections.sort(respList, new Comparator<IncomeMonthResp>() {
                        @Override
                        public int compare(IncomeMonthResp o1, IncomeMonthResp o2) {
                            if (o1 != null && o2 != null) {
                                // o2 is compared before o1 so the newest date comes first; a pair
                                // that contains null is treated as equal.
                                return Long.compare(TimeUtils.dateToMs(o2.getDate()), TimeUtils.dateToMs(o1.getDate()));
                            }
                            return 0;
                        }
                    });
                    //月收入List转化为周收入List和日收入List
                    List<IncomeMonth> incomes = new ArrayList<>();
                    IncomeMonth weekIncome = new IncomeMonth();
                    IncomeMonth dayIncome = new IncomeMonth();
                    // Sorting newest first puts the days of one week next to each other, so a
                    // single pass can group them. Example: rows for the 30th and 29th share week
                    // label A and the 27th has label B; the result is [A, 30th, 29th, B, 27th],
                    // and A's money is the counts of the 30th and 29th added together.
                    for (int i = 0; i < respList.size(); i++) {
                        IncomeMonthResp resp = respList.get(i);
                        long time = TimeUtils.dateToMs(resp.getDate());
                        String week = TimeUtils.getWeekOfMonth(time);
                        dayIncome = new IncomeMonth();
                        String dateWeek = TimeUtils.getMDAndWeek(time);
                        dayIncome.setDateWeek(dateWeek);
                        dayIncome.setTime(time);
                        dayIncome.setMoney(resp.getCount());

                        // The header is added to the list before its days and is still updated
                        // through the same reference, so its total keeps growing as later days of
                        // that week are read.
                        if (!TextUtils.equals(weekIncome.getWeek(), week)) {
                            weekIncome = new IncomeMonth();
                            weekIncome.setWeek(week);
                            incomes.add(weekIncome);
                        }
                        // The header's money starts from a new entry's initial value and gains
                        // each day's count in turn.
                        weekIncome.setMoney(weekIncome.getMoney() + resp.getCount());
                        incomes.add(dayIncome);
                    }
                    if (getView() != null) {
                        // Both hand back the requested month so the view can drop rows of a
                        // month no longer shown. A load-more adds them; a refresh replaces the list.
                        if (loadMore) {
                            getView().onMonthListSuccess(incomes, req.getMonth());
                        } else {
                            getView().onListSuccess(incomes, req.getMonth());
                        }
                    }
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().onListFail();
                }
            }
        }, loadMore);
    }
}
