/*
 * Drives the order area of the driver home screen: a pull-to-refresh header showing today's online
 * hours, order count, income and performance scores, a row of shortcut entries, and a ViewPager of
 * order lists under an AppBarLayout with a custom behavior. Header data arrives only through
 * EventBus, either as a sticky EventBusMsg tagged "head_detail_info" or as pushed topic messages,
 * and both EventBusMsg handlers see every such message and ignore tags they do not handle.
 * OrderScrollEvent codes keep the header, the refresh layout and the pager in step, and several of
 * them are posted by this fragment and handled by it too. Subscription starts in onCreateView
 * after view binding and ends in onDestroyView, so handlers only run while bound views exist.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.OrderPoolPagerAdapter;
import com.pellatia.lanbedor.order.bean.PerformanceBean;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.req.OrderHotMapReq;
import com.pellatia.lanbedor.order.driverenum.OrderReMapType;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.presenter.OrderMainPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderGrabHallActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTCReConfigActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTCReMapActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderToSettingActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity;
import com.pellatia.lanbedor.order.utils.FaceAuthUtils;
import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.pellatia.lanbedor.order.utils.OrderReMapUtils;
import com.pellatia.lanbedor.order.view.OrderMainView;
import com.pellatia.lanbedor.order.widget.OrderAppBarLayout;
import com.pellatia.lanbedor.order.widget.OrderNoScrollViewPager;
import com.pellatia.lanbedor.order.widget.OrderRefreshView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：订单模块
 */

public class OrderMainFragment extends OrderBaseFragment<OrderMainPresenter> implements OrderMainView {
    /**
     * Paging is switched on and off through setScrollble when an OrderScrollEvent with code 2
     * arrives.
     */
    @BindView(R2.id.vp_order_main) OrderNoScrollViewPager mViewPager;
    /**
     * Hidden for taxi drivers in initView, together with the grab-hall entry below.
     */
    @BindView(R2.id.ll_top_tiles) LinearLayout mOrderLinearLayout;
    @BindView(R2.id.fragment_order_grab) LinearLayout fragment_order_grab;
    @BindView(R2.id.refreshLayout) RecyclerRefreshLayout refreshLayout;
    @BindView(R2.id.appBarLayout) AppBarLayout appBarLayout;
    @BindView(R2.id.rl_title) RelativeLayout rlTitle;
    @BindView(R2.id.resetBtn) LinearLayout resetBtn;
    @BindView(R2.id.tv_online_time) TextView onlineTime;
    @BindView(R2.id.tv_day_num) TextView tvDayNum;
    @BindView(R2.id.tv_day_income) TextView tvDayIncome;
    @BindView(R2.id.tv_today_performance) TextView todayPerformance;
    @BindView(R2.id.tv_performance_all) TextView allPerformance;
    /**
     * Custom AppBarLayout behavior created in initView; it records the header's scroll height,
     * asks the drag callback whether dragging is allowed, and has its offset reset to 0 by scroll
     * event code 4.
     */
    private OrderAppBarLayout behavior;
    /**
     * Refresh enable state to restore once a pager touch ends; scroll events 1 and 4 update it,
     * and it starts true.
     */
    private boolean isRefreshLayoutEnabled = true;
    /**
     * While true, the drag callback refuses drags on the app bar; it starts locked and only scroll
     * event code 9 changes it.
     */
    private boolean isTopViewLock = true;

    /**
     * Last header data from the sticky "head_detail_info" message; it is passed to the heat-map
     * screen and decides, together with performanceBean, whether the performance pages open.
     */
    private DetailInfoResp detailInfo;
    /**
     * Last data from the "/driver/notify/kpiinfo" push; null until that push arrives.
     */
    private PerformanceBean performanceBean;

    /**
     * Host activity used for dialogs and travel-screen intents; the cast in onCreateView throws if
     * another activity type hosts this fragment.
     */
    private OrderHomeActivity activity;
    private Unbinder unbinder;

    public static OrderMainFragment newInstance() {
        return new OrderMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        // Binding must come before EventBus registration: register() delivers any stored sticky
        // EventBusMsg at once to onInfoEvent, which writes into the bound TextViews.
        View view = inflater.inflate(R.layout.order_fragment_main, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        EventBus.getDefault().register(this);

        this.activity = (OrderHomeActivity) getActivity();

        initView();
        return view;
    }

    private void initView() {

        // Taxi drivers never see the top tiles or the grab-hall entry; the check runs once, so a
        // later role change needs a new view.
        this.mOrderLinearLayout.setVisibility(DeviceInfo.isTaxiDriver() ? View.GONE : View.VISIBLE);
        this.fragment_order_grab.setVisibility(DeviceInfo.isTaxiDriver() ? View.GONE : View.VISIBLE);

        // Pinned style with a 40 dp refresh view starting 15 dp from the top, converted to pixels
        // for the current screen density.
        this.refreshLayout.setRefreshStyle(RecyclerRefreshLayout.RefreshStyle.PINNED);
        this.refreshLayout.setRefreshView(new OrderRefreshView(getActivity()), new ViewGroup.LayoutParams(DensityUtil.dp2px(getActivity(), 40), DensityUtil.dp2px(getActivity(), 40)));
        this.refreshLayout.setRefreshInitialOffset(DensityUtil.dp2px(getActivity(), 15));
        // A pull stops the spinner at once and shows a custom dialog for 1.5 s as the visible
        // feedback; with network it then posts three refresh requests. Any exception in the body
        // is only logged, so a failed refresh leaves the screen as it was.
        this.refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    TalkingDataManage.getInstace().setEvent("c_sy_sxsy", "下拉刷新首页");
                    // Stopped at once because completion is never reported back here; the dialog
                    // shown next stands in for the progress indicator.
                    refreshLayout.setRefreshing(false);
                    if (activity != null && !activity.isFinishing()) {
                        OrderDialogManager.getInstance().showCustomizeDialog(activity);
                    }

                    // The activity is checked again when the delay ends because it may have
                    // finished during the 1500 ms.
                    baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null && !activity.isFinishing()) {
                                OrderDialogManager.getInstance().dismissCustomizeDialog();
                            }
                        }
                    }, 1500);

                    // Without network only a toast is shown and no refresh events are posted.
                    if (!NetWorkUtils.isNetWorkEnable()) {
                        ToastUtils.showToast(getActivity(), "网络不给力，请检查网络！");
                    } else {
                        //获取司机详情
                        EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
                        // Scroll event code 6 has no case in this fragment's handler; only other
                        // subscribers react to it.
                        EventBus.getDefault().post(new OrderScrollEvent(6));
                        //刷新用户信息
                        EventBus.getDefault().post(new EventBusMsg("FLAG_REFERSH_MSG", false));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.getLocalizedMessage());
                }
            }
        });

        LogUtil.e(DeviceInfo.isBusCarDriver() + "===========初始化viewpager组件===========>" + DeviceInfo.accountStatus);
        // The pager gets a single page, the bus-car order pool.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BusCarPoolFragment.newInstance());

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        OrderPoolPagerAdapter mOrderPagerAdapter = new OrderPoolPagerAdapter(getChildFragmentManager(), fragments);
        this.mViewPager.setAdapter(mOrderPagerAdapter);
        // While a finger moves over the pager the refresh layout is disabled so a sideways swipe
        // cannot start a pull-to-refresh. On up or cancel it restores isRefreshLayoutEnabled
        // rather than true, so a disable set by scroll events survives the touch. Returning false
        // leaves the pager's own touch handling in place.
        this.mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        refreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        refreshLayout.setEnabled(isRefreshLayoutEnabled);
                        break;
                }
                return false;
            }
        });

        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // These params replace whatever layout params the app bar had from XML, so their
        // full-width, wrap-height size is what applies from here on.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        behavior = new OrderAppBarLayout();
        params.setBehavior(behavior);
        appBarLayout.setLayoutParams(params);

        // Runs on every layout pass and is never removed; the zero check stores the height only
        // once. If the first pass reports a scroll range of 0, the stored height stays 0 and the
        // next pass tries again.
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (behavior.getTopViewHeight() == 0) {
                    behavior.setTopViewHeight(appBarLayout.getTotalScrollRange());
                }
            }
        });

        // Dragging the app bar by touch works only while the header is unlocked, set through
        // scroll event code 9.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return !isTopViewLock;
            }
        });

        // Calls the handler directly instead of posting, so the reset runs synchronously on this
        // click.
        this.resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent(new OrderScrollEvent(4));
            }
        });
    }

    /**
     * Factory that the base fragment calls to obtain this screen's presenter.
     */
    @Override
    protected OrderMainPresenter createPresener() {
        return new OrderMainPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields and unregistering stops further events; both run
        // on the main thread, so no main-thread handler can run between them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for nine views: the annotation uses R2 ids, which are usable as annotation
     * constants in a library module, while the body compares with the R ids of the same views.
     */
    @OnClick({R2.id.fragment_order_remap, R2.id.fragment_today_order, R2.id.main_income_layout, R2.id.fragment_order,
            R2.id.fragment_wallet, R2.id.ll_order_setting, R2.id.fragment_order_grab, R2.id.ll_performance_layout, R2.id.ll_today_performance})
    void onClick(View view) {
        if (view.getId() == R.id.fragment_order) {
            // Screens in other modules are started by class-name string through the ActivityUtil
            // builder.
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderActivity")
                    .startClass();
        } else if (view.getId() == R.id.fragment_wallet) {
            // Taxi drivers in any of four incomplete or failed audit states get the
            // complete-profile dialog instead of the wallet; every other driver opens the wallet
            // directly.
            if (DeviceInfo.isTaxiDriver()) {
                if (DeviceInfo.auditState == OrderAuditStateEnum.NO_INFO.getValue()
                        || DeviceInfo.auditState == OrderAuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()
                        || DeviceInfo.auditState == OrderAuditStateEnum.WAIT_AUDIT.getValue()
                        || DeviceInfo.auditState == OrderAuditStateEnum.AUDIT_FAIL.getValue()) {
                    showDialog(getActivity(), "资料不完整，请先完善资料");
                } else {
                    ActivityUtil.create(getActivity())
                            .goClass("com.pellatia.lanbedor.feature.ui.improve.wallet.activity.FeatureImproveWalletActivity")
                            .startClass();
                }
            } else {
                ActivityUtil.create(getActivity())
                        .goClass("com.pellatia.lanbedor.feature.ui.improve.wallet.activity.FeatureImproveWalletActivity")
                        .startClass();
            }
        } else if (view.getId() == R.id.main_income_layout) {
            // Records an analytics event before opening the day-income screen.
            TalkingDataManage.getInstace().setEvent("c_sy_jrsr", "点击今日收入");
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeDayActivity")
                    .startClass();
        } else if (view.getId() == R.id.fragment_today_order) {
            TalkingDataManage.getInstace().setEvent("c_sy_jrjd", "点击今日接单");
            // Same screen as the plain order entry, with the is_today_order flag added.
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderActivity")
                    .put("is_today_order", true)
                    .startClass();
        }else if (view.getId() == R.id.ll_performance_layout) {
            // The page opens when either data source has a show flag of 0 or more; with both null
            // or both at -1 or below the click does nothing. The URL is the H5 base path plus
            // "/performance?" and a query carrying performanceType 0, the account role and the
            // user id.
            if ((performanceBean != null && performanceBean.getDriverKpiIsShow() >= 0) ||
                    (detailInfo != null && detailInfo.getDriverKpiIsShow() >= 0)) {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                h5ParamsReq.append("performanceType", 0);
                h5ParamsReq.append("driverType", DeviceInfo.getAccountRole());
                h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity");
                intent.putExtra("url", AccessLayerHostNew.getInstance().getH5Path() + "/performance?" + h5ParamsReq.build());
                intent.putExtra("title", "合伙人绩效");
                intent.putExtra("white_title", true);
                intent.putExtra("isOneTimeBack", true);
                startActivity(intent);
            }
        }else if (view.getId() == R.id.ll_today_performance) {
            // Same gate and URL as the overall page, but performanceType 1, a different title and
            // no isOneTimeBack extra.
            if ((performanceBean != null && performanceBean.getDriverKpiIsShow() >= 0) ||
                    (detailInfo != null && detailInfo.getDriverKpiIsShow() >= 0)) {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                h5ParamsReq.append("performanceType", 1);
                h5ParamsReq.append("driverType", DeviceInfo.getAccountRole());
                h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity");
                intent.putExtra("url", AccessLayerHostNew.getInstance().getH5Path() + "/performance?" + h5ParamsReq.build());
                intent.putExtra("title", "今日绩效");
                intent.putExtra("white_title", true);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.fragment_order_grab) {
            // When a phone check is needed, a healthy result leads to the report check and then
            // face auth, and an unhealthy one opens the health-code web page. Otherwise only the
            // report check runs. Face auth is reached only through a passOk callback, and both
            // requests read the area code of the current location.
            if (HzHealthyBizUtils.getInstance().isNeedCheckPhone()) {
                HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(getActivity(), DeviceInfo.getCurrentLocation().getAreaCode(), 0, new HzHealthyBizUtils.HzHealthyCallBack() {
                    @Override
                    public void healthAction() {
                        HzHealthyBizUtils.getInstance().requestIntentWebUrl(getActivity(), DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                            @Override
                            public void passOk() {
                                jumpOrderToFaceReceive();
                            }
                        });
                    }

                    @Override
                    public void unhealthyAction() {
                        //没有健康码
                        HzHealthyBizUtils.getInstance().showWebHealthyActivity(getActivity());
                    }
                });
            } else {

                HzHealthyBizUtils.getInstance().requestIntentWebUrl(getActivity(), DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                    @Override
                    public void passOk() {
                        jumpOrderToFaceReceive();
                    }
                });

            }

        } else if (view.getId() == R.id.fragment_order_remap) {

            // With DeviceInfo.isOPen() true and a location whose latitude and longitude are both
            // nonzero, the heat map opens with detailInfo. In every other case the config screen
            // opens with a request built the same way in both branches. A location with exactly 0
            // latitude or longitude counts as having no location.
            BaseLocation.Location location = OrderUtils.getLocation(getContext());
            if (DeviceInfo.isOPen()) {
                if (location != null && location.getLat() != 0 && location.getLon() != 0) {
                    ActivityUtil.create(this)
                            .go(OrderTCReMapActivity.class)
                            .put("head_detail_info", detailInfo)
                            .start();
                } else {
                    OrderHotMapReq orderHotMapReq = new OrderHotMapReq();
                    // Three order types are requested, time type 1 is set, and the start and end
                    // times come from index 0 and index 1 of the returned array.
                    orderHotMapReq.setOrderType(new int[]{OrderReMapType.RE_ORDER_REALTIME.getValue(),
                            OrderReMapType.RE_ORDER_RESERVATION.getValue(), OrderReMapType.RE_ORDER_CARPOOL.getValue()});
                    orderHotMapReq.setTimeType(1);
                    String[] timeResult = OrderReMapUtils.setStartAndEndTime();
                    orderHotMapReq.setStartTime(timeResult[0]);
                    orderHotMapReq.setEndTime(timeResult[1]);
                    ActivityUtil.create(this)
                            .go(OrderTCReConfigActivity.class)
                            .put("BUNDLE_KEY_ORDER_REMAP_CONFIG", orderHotMapReq)
                            .start();
                }
            } else {
                OrderHotMapReq orderHotMapReq = new OrderHotMapReq();
                orderHotMapReq.setOrderType(new int[]{OrderReMapType.RE_ORDER_REALTIME.getValue(),
                        OrderReMapType.RE_ORDER_RESERVATION.getValue(), OrderReMapType.RE_ORDER_CARPOOL.getValue()});
                orderHotMapReq.setTimeType(1);
                String[] timeResult = OrderReMapUtils.setStartAndEndTime();
                orderHotMapReq.setStartTime(timeResult[0]);
                orderHotMapReq.setEndTime(timeResult[1]);
                ActivityUtil.create(this)
                        .go(OrderTCReConfigActivity.class)
                        .put("BUNDLE_KEY_ORDER_REMAP_CONFIG", orderHotMapReq)
                        .start();
            }

        } else if (view.getId() == R.id.ll_order_setting) {
            // Two gates apply in order, network first and then an audit state below DRIVER_ABLE,
            // and each shows a toast and stops.
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(getContext(), "网络不给力，请检查网络！");
                return;
            }
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
                return;
            }
            startActivity(new Intent(getContext(), OrderToSettingActivity.class));
        }
    }

    /**
     * Runs face auth for the grab hall, tagged "EVENT_FACE_FROM_GRAB_HALL" and carrying the
     * current pool-list URL. noToFace opens the grab hall directly. needFace does nothing here
     * because the follow-up comes through the EventBusMsg with that tag, which onInfoEvent turns
     * into the face-verify tips screen. Any exception thrown by the request also falls back to
     * opening the grab hall.
     */
    private void jumpOrderToFaceReceive() {
        String fromUrl = OrderUrlManager.getInstance().getOrderPoolListUrl();
        try {
            FaceAuthUtils.getInstance().requestFaceAuth(getActivity(), "EVENT_FACE_FROM_GRAB_HALL", fromUrl, new FaceAuthUtils.FaceAuthCallBack() {
                @Override
                public void needFace() {
                    //不作处理，后续过程通知
                }

                @Override
                public void noToFace() {
                    OrderGrabHallActivity.startActivity(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            OrderGrabHallActivity.startActivity(getContext());
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and has no cancel button. The positive button sends
     * NO_INFO and WAIT_SUBMIT_AUDIT to the profile-completion screen, sends WAIT_AUDIT,
     * AUDIT_FAIL, AUDITING and AUDIT_MODIFY to the user-info screen, and for any other state only
     * dismisses.
     */
    private void showDialog(Context con, String message) {
        final BaseDialog bdlg = new BaseDialog(con);
        bdlg.setCancelable(false);
        bdlg.setMessage(message).setCancelButton(null)
                .setPositiveButton("去完善资料", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceInfo.auditState == OrderAuditStateEnum.NO_INFO.getValue() ||
                                DeviceInfo.auditState == OrderAuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()) {
                            ActivityUtil.create(getActivity())
                                    .goClass("com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity")
                                    .put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                                    .startClass();
                        } else if (DeviceInfo.auditState == OrderAuditStateEnum.WAIT_AUDIT.getValue() ||
                                DeviceInfo.auditState == OrderAuditStateEnum.AUDIT_FAIL.getValue() ||
                                DeviceInfo.auditState == OrderAuditStateEnum.AUDITING.getValue() ||
                                DeviceInfo.auditState == OrderAuditStateEnum.AUDIT_MODIFY.getValue()) {
                            ActivityUtil.create(getActivity())
                                    .goClass("com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity")
                                    .startClass();
                        }
                        bdlg.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sticky delivery lets header data posted before this view existed fill the header on
     * registration. EventBus keeps one sticky event per class, so a later sticky EventBusMsg with
     * any tag replaces the stored one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInfoEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) return;
        switch (event.getTag()) {
            case "head_detail_info":
                detailInfo = (DetailInfoResp) event.object;
                if (detailInfo != null) {
                    // Online hours are rounded up to one decimal, so "2.31" shows "2.4" and "2"
                    // shows "2.0"; null or empty shows "0.0", and a non-numeric string makes
                    // BigDecimal throw NumberFormatException.
                    this.onlineTime.setText((detailInfo.getOnlineDuration() != null && !detailInfo.getOnlineDuration().isEmpty()) ?
                            new BigDecimal(detailInfo.getOnlineDuration()).setScale(1, BigDecimal.ROUND_UP).toString() : "0.0");
                    this.tvDayNum.setText("" + detailInfo.getOrdersTotal());
                    this.tvDayIncome.setText("" + StandardDataUtils.standardPrice(1, detailInfo.getIncomeTotal()));
                    // A show flag of -1 or below blanks both score texts; any other value shows
                    // the day and total scores as given.
                    if (detailInfo.getDriverKpiIsShow() <= -1) {
                        todayPerformance.setText("");
                        allPerformance.setText("");
                    } else {
                        todayPerformance.setText(detailInfo.getDriverKpiDayScore());
                        allPerformance.setText(detailInfo.getDriverKpiTotalScore());
                    }
                } else {
                    // A null payload zeroes the three counters but leaves the score texts as they
                    // were.
                    this.onlineTime.setText("0.0");
                    this.tvDayNum.setText("0");
                    this.tvDayIncome.setText("0.0");
                }
                break;
            // Follow-up from the face-auth request: opens the verify-tips screen with the URL from
            // the message, or an empty string when the message is empty.
            case "EVENT_FACE_FROM_GRAB_HALL":
                String url = "";
                if (!TextUtils.isEmpty(event.getMessage())) {
                    url = event.getMessage();
                }
                ActivityUtil.create(this)
                        .go(UserFaceVerifyTipsActivity.class)
                        .put("FLAG_FACE_VERIFY_FROM_URL", url)
                        .start();
                break;
            // The grab hall opens only when the returned URL is non-empty and equals the current
            // pool-list URL; any other URL, including an empty one, leaves the screen unchanged.
            case "FLAG_FACE_VERIFY_FROM_URL":
                Log.i("TAG", "=======FLAG_FACE_VERIFY_FROM_URL============");
                String successUrl = "";

                String mainGrabListUrl = OrderUrlManager.getInstance().getOrderPoolListUrl();
                if (!TextUtils.isEmpty(event.getMessage())) {
                    successUrl = event.getMessage();
                }

                if (!TextUtils.isEmpty(successUrl) && !TextUtils.isEmpty(mainGrabListUrl) && successUrl.equals(mainGrabListUrl)) {
                    OrderGrabHallActivity.startActivity(getContext());
                }
                break;
        }
    }

    /**
     * Non-sticky handler for pushed topics, so a message posted while this fragment is
     * unregistered is missed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) return;
        switch (event.getTag()) {
            // The booking dialog is dismissed first. An empty payload then ends handling. Code
            // -17007 closes the order-confirm screen and toasts the server message. Otherwise a
            // parsed order with an id opens the travel screen with request code 110 and posts
            // scroll events 7, carrying the order id, and 6.
            case "/carOrder/expreserve/rob":
                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                PicketEntity entity = (PicketEntity) event.getObject();
                if (entity != null && entity.getData() != null && !TextUtils.isEmpty(entity.getData())) {
                    if (entity.getCode() == -17007) {
                        EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
                        ToastUtils.showToast(entity.getMsg());
                    } else {
                        TravelOrder currentOrder = entity.getDataBean(TravelOrder.class);
                        if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getOrderId())) {
                            startActivityForResult(new Intent(activity, OrderTravelActivity.class).putExtra("runing_order", currentOrder), 110);
                            EventBus.getDefault().post(new OrderScrollEvent(7, currentOrder.getOrderId()));
                            EventBus.getDefault().post(new OrderScrollEvent(6));
                        }
                    }
                }
                break;
            // A user cancel only triggers scroll event code 6 for other subscribers.
            case "/carOrder/expreserve/userCancel":
                EventBus.getDefault().post(new OrderScrollEvent(6));
                break;
            // An appointed order with a non-empty id opens the travel screen with request code
            // 110, without the extra scroll events the rob case posts.
            case "/driver/exp/appoint/order":
                PicketEntity entitySan = (PicketEntity) event.getObject();
                if (entitySan != null && entitySan.getData() != null && !TextUtils.isEmpty(entitySan.getData())) {

                    TravelOrder currentOrder = entitySan.getDataBean(TravelOrder.class);
                    if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getOrderId())) {
                        startActivityForResult(new Intent(activity, OrderTravelActivity.class).putExtra("runing_order", currentOrder), 110);
                    }
                }
                break;
            // Fills the same header fields as "head_detail_info", from the pushed KPI payload, and
            // stores it as performanceBean so it also gates the performance pages.
            case "/driver/notify/kpiinfo":
                PicketEntity performanceEntity = (PicketEntity) event.getObject();
                performanceBean = performanceEntity.getDataBean(PerformanceBean.class);
                if (performanceBean != null) {
                    if (performanceBean.getOnlineDuration().isEmpty()) {
                        this.onlineTime.setText("0.0");
                    } else {
                        // Rounded up to one decimal the same way as the sticky header data, so
                        // "3.04" shows "3.1".
                        this.onlineTime.setText(new BigDecimal(performanceBean.getOnlineDuration()).setScale(1, BigDecimal.ROUND_UP).toString());
                    }
                    if (performanceBean.getDriverKpiIsShow() <= -1) {
                        todayPerformance.setText("");
                        allPerformance.setText("");
                    } else {
                        todayPerformance.setText(performanceBean.getDriverKpiDayScore());
                        allPerformance.setText(performanceBean.getDriverKpiTotalScore());
                    }
                    this.tvDayNum.setText(performanceBean.getOrdersTotal());
                    this.tvDayIncome.setText("" + StandardDataUtils.standardPrice(1, performanceBean.getIncomeTotal()));
                } else {
                    // A payload that does not parse to a bean zeroes the three counters and leaves
                    // the score texts unchanged.
                    this.onlineTime.setText("0.0");
                    this.tvDayNum.setText("0");
                    this.tvDayIncome.setText("0.0");
                }
                break;
        }
    }

    /**
     * Handles the scroll protocol by numeric code; codes 3, 6, 7, 10 and 11 are only posted from
     * this class and never handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderScrollEvent event) {
        if (event == null) return;
        switch (event.getMsgCode()) {
            // Header visibility state 0 enables refresh and pager paging and hides the reset
            // button; state 1 disables both; state 2 disables both, shows the reset button and
            // records an analytics event chosen by the current page. The result goes out as a code
            // 2 event, which this fragment also receives and applies to the pager. Any other state
            // changes nothing here but still posts code 2 with its default flag.
            case 1:
                // Returns early if any bound view is null, leaving the previous state and posting
                // nothing.
                if (refreshLayout == null || rlTitle == null || mViewPager == null || resetBtn == null)
                    return;
                OrderScrollEvent recyclerScrollEvent = new OrderScrollEvent(2);
                switch (event.getTopViewVisibleState()) {
                    case 0:
                        isRefreshLayoutEnabled = true;
                        refreshLayout.setEnabled(true);
                        recyclerScrollEvent.setEnableViewPagerScroll(true);
                        resetBtn.setVisibility(View.GONE);
                        break;
                    case 1:
                        isRefreshLayoutEnabled = false;
                        refreshLayout.setEnabled(false);
                        recyclerScrollEvent.setEnableViewPagerScroll(false);
                        resetBtn.setVisibility(View.GONE);
                        break;
                    case 2:
                        isRefreshLayoutEnabled = false;
                        refreshLayout.setEnabled(false);
                        recyclerScrollEvent.setEnableViewPagerScroll(false);
                        resetBtn.setVisibility(View.VISIBLE);

                        if (mViewPager.getCurrentItem() == 0)
                            TalkingDataManage.getInstace().setEvent("c_sy_ddc", "滑动进入订单池");
                        else
                            TalkingDataManage.getInstace().setEvent("c_sy_ddlb", "进入待处理订单列表");
                        break;
                }
                EventBus.getDefault().post(recyclerScrollEvent);
                break;
            // Turns pager paging on or off as the event asks.
            case 2:
                if (mViewPager == null) return;
                if (event.isEnableViewPagerScroll()) {
                    mViewPager.setScrollble(true);
                } else {
                    mViewPager.setScrollble(false);
                }
                break;
            // Expands the header by setting the behavior offset to 0, posts code 3 for other
            // subscribers to reset, re-enables refresh, and re-enables pager paging through a code
            // 2 event.
            case 4:
                if (behavior == null || refreshLayout == null) return;
                behavior.setTopAndBottomOffset(0);//展开TopView
                EventBus.getDefault().post(new OrderScrollEvent(3));//发送重置消息

                refreshLayout.setEnabled(true);
                isRefreshLayoutEnabled = true;

                recyclerScrollEvent = new OrderScrollEvent(2);
                recyclerScrollEvent.setEnableViewPagerScroll(true);
                EventBus.getDefault().post(recyclerScrollEvent);
                break;
            // Moves the pager between item 0 and item 1 only when it is not already on the target,
            // then resets the header with a direct call to the code 4 case.
            case 8:
                if (mViewPager == null) return;
                if (event.isScrollToTravelList()) {
                    if (mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(1);
                        onEvent(new OrderScrollEvent(4));
                    }
                } else {
                    if (mViewPager.getCurrentItem() == 1) {
                        mViewPager.setCurrentItem(0);
                        onEvent(new OrderScrollEvent(4));
                    }
                }
                break;
            // Lock and unlock requests count only when they come from the page now shown; other
            // positions are ignored. The decision is echoed to other subscribers as code 10 with
            // the same lock flag.
            case 9:
                if (mViewPager == null || behavior == null) return;
                OrderScrollEvent recyclerScrollEvent1 = new OrderScrollEvent(10);
                if (event.getViewPagerPosition() == mViewPager.getCurrentItem()) {
                    if (event.isRockTopView()) {
                        isTopViewLock = true;
                        recyclerScrollEvent1.setRockTopView(true);
                    } else {
                        isTopViewLock = false;//解锁和锁住TopView
                        recyclerScrollEvent1.setRockTopView(false);
                    }
                    EventBus.getDefault().post(recyclerScrollEvent1);
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts scroll event code 11, which is left to other subscribers.
        EventBus.getDefault().post(new OrderScrollEvent(11));
    }

    @Override
    public void onDestroy() {
        // Both managed dialogs are dismissed here so they do not stay on screen after the fragment
        // is destroyed.
        OrderDialogManager.getInstance().dismissCustomizeDialog();
        OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
        super.onDestroy();
    }


}
