/*
 * Runs the driver's home screen: a one-page pager with a header, a work button, a state tip bar,
 * and hidden notice and dispatch fragments layered over it. It also drives the start-work and
 * stop-work cycle. On create it binds views, subscribes to EventBus and starts OrderService and
 * the float window. It then either asks the presenter for driver details after 300 ms or rebuilds
 * them from SharedPreferences after 200 ms, and setDetailInfo turns them into work state,
 * DeviceInfo flags and follow-up requests. Runtime input arrives mostly as EventBusMsg tags in
 * onMqttEvent and is handled inline or deferred through baseHandler into handlerMessage.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.demo.update_apk_library.AppUpdateApplication;
import com.demo.update_apk_library.config.TypeConfig;
import com.demo.update_apk_library.config.UpdateConfig;
import com.demo.update_apk_library.listener.IActivityStateListener;
import com.demo.update_apk_library.uitls.JSONHelper;
import com.demo.update_apk_library.uitls.ResUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pellatia.library.WSLogApplication;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.bean.IMBean;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.OrderVersionReq;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.NoticeReq;
import com.pellatia.library.bean.http.resp.NoticeResp;
import com.pellatia.library.bean.http.resp.UpdataApkResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppConstant;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.Config;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TelephonyPhoneStateManager;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.utils.enums.OrderTypeReserverEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.StatusLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.OrderService;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.IndicatorAdapter;
import com.pellatia.lanbedor.order.adapter.OrderHomePagerAdapter;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.CrossCityBean;
import com.pellatia.lanbedor.order.bean.IndicatorItem;
import com.pellatia.lanbedor.order.bean.PerformanceBean;
import com.pellatia.lanbedor.order.bean.eventbus.OrderResetMyList;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderUpdateRedDotEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderWorkEvent;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.MessageNotifyReq;
import com.pellatia.lanbedor.order.bean.http.OrderAdvertisementResp;
import com.pellatia.lanbedor.order.bean.http.OrderAreaCodeReq;
import com.pellatia.lanbedor.order.bean.http.OrderNewMessageResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderRecordResultResp;
import com.pellatia.lanbedor.order.bean.req.AppModuleReq;
import com.pellatia.lanbedor.order.bean.req.AppModuleReqEntity;
import com.pellatia.lanbedor.order.bean.req.AppModuleResp;
import com.pellatia.lanbedor.order.bean.resp.OldTipBean;
import com.pellatia.lanbedor.order.bean.resp.ResponsibilityResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderBatteryManager;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;
import com.pellatia.lanbedor.order.manager.OrderFloatManager;
import com.pellatia.lanbedor.order.manager.OrderImManager;
import com.pellatia.lanbedor.order.manager.OrderNotificationManager;
import com.pellatia.lanbedor.order.manager.OrderPluginDownloadManager;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.presenter.OrderHomePresenter;
import com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity;
import com.pellatia.lanbedor.order.ui.activity.improve.OrderImproveMessageActivity;
import com.pellatia.lanbedor.order.ui.activity.improve.OrderMyImproveActivity;
import com.pellatia.lanbedor.order.ui.fragment.OrderMainFragment;
import com.pellatia.lanbedor.order.ui.fragment.OrderNoticeFragment;
import com.pellatia.lanbedor.order.ui.fragment.order.OrderDispatchFragment;
import com.pellatia.lanbedor.order.utils.FaceAuthUtils;
import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.pellatia.lanbedor.order.utils.OrderConstant;
import com.pellatia.lanbedor.order.utils.RecordHelperUtils;
import com.pellatia.lanbedor.order.utils.ReportRecordService;
import com.pellatia.lanbedor.order.view.OrderHomeView;
import com.pellatia.lanbedor.order.widget.IMNewMessageView;
import com.pellatia.lanbedor.order.widget.OrderNoScrollViewPager;
import com.pellatia.lanbedor.order.widget.OrderWorkStateView;
import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.xuexiang.rxutil2.rxjava.DisposablePool;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OrderHomeView so the presenter can hand results back through the getXxx callbacks
 * below; most presenter calls pass this activity as both context and view, and the driver-detail
 * path always ends in setDetailInfo.
 */
public class OrderHomeActivity extends BaseMvpActivity<OrderHomePresenter> implements OrderHomeView {

    private static final String TAG = OrderHomeActivity.class.getSimpleName();

    /**
     * Holds the order from the latest "orderbean" event; the same object rides in the
     * MSG_ORDER_INSTANT message that shows it in the dispatch fragment 500 ms later.
     */
    private OrderComingResp orderBean;
    /**
     * The three tip-bar icons are switched together by showStateTip: the left close icon and the
     * arrow go with an audit prompt, and the right close icon goes with the performance score
     * text.
     */
    @BindView(R2.id.iv_delete_left)
    ImageView ivDeleteTipLeft;
    @BindView(R2.id.notification_bar_next)
    ImageView barNext;
    @BindView(R2.id.iv_delete_right)
    ImageView ivDeleteTipRight;

    /**
     * Indicator and pager are tied together in initIndicator; the pager's swiping is switched on
     * or off only by OrderScrollEvent code 2.
     */
    @BindView(R2.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R2.id.mViewPager)
    OrderNoScrollViewPager mViewPager;
    /**
     * Container of the work button, shown only while the selected page's title is the home title.
     */
    @BindView(R2.id.ll_start_work)
    LinearLayout llStartWork;

    @BindView(R2.id.tv_publish_line)
    TextView tvPublishLine;
    @BindView(R2.id.tv_start_work)
    OrderWorkStateView workTv;
    /**
     * Tip bar; its click opens an account screen chosen by audit state, but only while the right
     * close icon is hidden.
     */
    @BindView(R2.id.layout_state_tip)
    View layoutStateTip;
    @BindView(R2.id.state_tip)
    TextView stateTip;
    /**
     * Overlay shown when "travel_detail_home_open" arrives with code 1 and hidden again by
     * "fragment_close".
     */
    @BindView(R2.id.travel_mask)
    View travelDetailMask;
    /**
     * Red dot on the message entry, shown or hidden by modifyReadingStatus from three stored read
     * flags.
     */
    @BindView(R2.id.message_view)
    View message_view;
    @BindView(R2.id.status_layout)
    StatusLayout statusLayout;
    @BindView(R2.id.im_new_message)
    IMNewMessageView im_new_message;
    /**
     * Shows the unpaid-order count from getRemindDriver; tapping it opens the order list at page
     * index 1.
     */
    @BindView(R2.id.tip_old)
    TextView tip_old;

    /**
     * A single title means a single page; its index must match fragmentList, and onPageSelected
     * compares against this literal to decide whether the work button shows.
     */
    private String[] titles = new String[]{"首页"};
    private List<Fragment> fragmentList;
    private FragmentStatePagerAdapter pagerAdapter;

    /**
     * What-codes handled in handlerMessage: 1 refetches driver details and may check for a new
     * version, 2 retries startWork after waiting for a location fix, 5 shows an incoming order in
     * the dispatch fragment.
     */
    public static final int MSG_GET_HEAD_DETAIL_INFO = 1;//获取司机信息
    public static final int MSG_PERMISSION = 2;
    public static final int MSG_ORDER_INSTANT = 5;//展示派单
    /**
     * Latest driver details, null until setDetailInfo first runs; startWork refuses and refetches
     * while it is null, and the tip bar, face-check and stop-work paths read it.
     */
    private DetailInfoResp detailInfo;

    /**
     * Time of the previous startWork pass that reached the stop-work branch, used for the 500 ms
     * double-tap test; it starts at 0, so the first tap never counts as a double tap.
     */
    private long currentTime;

    /**
     * Added hidden in initView; onBackPressed and the user-cancel topics require it to be
     * non-null, and MSG_ORDER_INSTANT recreates it if it is null.
     */
    private OrderDispatchFragment orderDispatchFragment;
    private OrderNoticeFragment noticeDialogFragment;//公告fragment

    /**
     * Lets setDetailInfo send the first-start work report only once per initView, and only for a
     * status other than -1.
     */
    private boolean isFirstLoad = true;
    /**
     * getRunningOrder opens an order screen only while this is false.
     */
    private boolean isCancelOrder = false;
    /**
     * Set in onPause and cleared in onResume; it gates the version check and the
     * "/carOrder/exp/stopCharge" refresh so they run only while the screen is in front.
     */
    public boolean isPause;
    /**
     * Set by getNotice, after which getDetailInfoSuccess stops requesting the notice; until a
     * notice arrives every detail refresh asks again.
     */
    private boolean isAlreadyNotice = false;

    private String saveUrl;
    /**
     * Mirrors the update library's dialog: true between its showing and hide callbacks.
     */
    private boolean isCheckVersion = false;
    /**
     * Guards the update library's state listener so it is added once, although initCheckVersion
     * runs on every detail refresh.
     */
    private boolean isStateListenerAdded = false;
    /**
     * Cleared by the right close icon; afterwards showStateTip no longer sets the score text until
     * the activity is recreated.
     */
    private boolean isShowPerformance = true;
    /**
     * Set true at the start of each stop-work tap and cleared by a double tap; the runnable posted
     * 600 ms later shows the double-tap hint only if it is still true.
     */
    private boolean isShowClassRemind;
    /**
     * Static so it outlives the instance; setDetailInfo and the start/stop-work topics set it, and
     * the location poll reads it with DeviceInfo.isTraveling to decide whether the location
     * service should run.
     */
    public static boolean workState = false;
    /**
     * Status and navigation bar styling; any old instance is destroyed before a new one is built,
     * and it is destroyed again in onDestroy.
     */
    private ImmersionBar immersionBar = null;
    /**
     * Map fragment interface, fetched only to read a device id when DeviceInfo has none.
     */
    private MapInterface.TravleMapInterface mapInterface;
    /**
     * True until the first home-screen face check is resolved. While it is true, the delayed check
     * in initData may run, and an "EVENT_FACE_FROM_HOME" event stops a working driver instead of
     * opening the verify screen. It is cleared by either face callback, by that event, by the work
     * button and by initData when details are not yet loaded.
     */
    private boolean isCheckFaceFirst=true;

    /**
     * The application context cast to AppInterface on first use, then reused to show the
     * cross-city dialog.
     */
    private AppInterface sAppInterface;

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected boolean isStatusBar() {
        return false;
    }

    /**
     * Order matters: window flags before setContentView, ButterKnife.bind before initView touches
     * any bound view, and EventBus registration before initData so events it posts also reach this
     * activity's subscribers; tags with no case, such as "start_foreground", fall through
     * onMqttEvent unhandled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and lets this window appear over the lock screen and wake the
        // device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.order_activity_home);

        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        initView();
        initData();
        // The same IM login is repeated whenever a "FLAG_IM_LOGIN" event arrives.
        OrderImManager.getInstance().loginIM();
    }

    /**
     * Only request codes 1001 and 1002 do anything, and the result code is not read: 1001 shows
     * the float view again, and 1002 posts "start_foreground" only if notifications are now
     * enabled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            OrderFloatManager.getInstance().showView();
        } else if (requestCode == 1002) {
          if (PermissionUtils.isNotificationEnabled(mActivity)){
              EventBus.getDefault().post(new EventBusMsg("start_foreground"));
          }
        }
    }

    /**
     * Builds the screen once: status bar styling, the two overlay fragments added hidden to
     * home_root in one commit, the single home page, the indicator, then the initial red dot and
     * permission checks.
     */
    private void initView() {
        isFirstLoad = true;
        fragmentList = new ArrayList<>();
        // Destroys any earlier ImmersionBar before creating the new one so two instances never
        // style the same window.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentBar()
                .navigationBarColor(R.color.wsres_driver_theme)
                .titleBar(R.id.cl_header_layout)
                .fullScreen(false);
        immersionBar.init();

        orderDispatchFragment = new OrderDispatchFragment();
        noticeDialogFragment = new OrderNoticeFragment();
        // Both overlays sit above the pager in home_root and stay hidden until their own show
        // methods (noticeDialogFragment.show and orderDispatchFragment.showOrderLayout) are
        // called.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_root, noticeDialogFragment).hide(noticeDialogFragment)
                .add(R.id.home_root, orderDispatchFragment).hide(orderDispatchFragment)
                .commit();

        fragmentList.add(OrderMainFragment.newInstance());
        initIndicator();
        // The publish-line entry shows only when the stored flag equals 1; the OrderResetMyList
        // handler reapplies the same rule later.
        tvPublishLine.setVisibility(DeviceInfo.getIsPublishBuscarOrder() == 1 ? View.VISIBLE : View.GONE);
        // Called directly with a null event; the method reads only stored flags, so the event is
        // not needed.
        modifyReadingStatus(null);
        TelephonyPhoneStateManager.getInstance().init(AppUtils.getAppContext());
        // Runs while detailInfo is still null, so the location and phone-state permission check is
        // always made here.
        checkPermission();
    }

    /**
     * 定位权限检测
     */
    private void checkPermission() {
        // Skips the request only when loaded details report operationStatus 1, which setDetailInfo
        // treats as traveling; on success one location fix is taken, and a denial does nothing.
        if (detailInfo == null || detailInfo.getOperationStatus() != 1) {
            PermissionHelp.getInstance().checkLocationPhoneStatePermission(this, new PermissionHelp.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    OrderUtils.startSingleLocation();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                }
            });
        }
    }

    /**
     * 轮询LocationService
     */
    private void checkLocationService() {
        // Removing the old task under the same key before adding keeps a single poll alive even
        // though every onResume calls this; onPause leaves it running and only onDestroy removes
        // it.
        DisposablePool.get().remove("CHECK_LOCATION_SERVICE");
        // Polls with interval 20; each tick either shuts the location service down while the
        // driver is idle or restarts it while working or traveling.
        DisposablePool.get().add(RxJavaUtils.polling(20, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Idle driver (not traveling and not working): stop the location service if it
                // runs, then post "check_status" for other subscribers; this activity has no case
                // for that tag.
                if (!DeviceInfo.isTraveling && !workState) {
                    // 检查LocationService是否存活
                    String className = "com.pellatia.lanbedor.amap.ui.LocationService";
                    if (Utils.isRunService(AppUtils.getAppContext(), className)) {
                        OrderUtils.stopLocationService(DeviceInfo.getMapType());
                    }
                    EventBus.getDefault().post(new EventBusMsg("check_status"));
                } else {
                    LogUtil.saveMap("LocationService", "检测LocationService 是否存活");
                    // 检查LocationService是否存活
                    String className = "com.pellatia.lanbedor.amap.ui.LocationService";
                    // Working or traveling but the service is gone: start it by class name, as a
                    // foreground service from Android O on, because background service starts are
                    // restricted there.
                    if (!Utils.isRunService(AppUtils.getAppContext(), className)) {
                        LogUtil.saveMap("LocationService", "LocationService kill");
                        Intent intent = new Intent();
                        intent.setClassName(AppUtils.getAppContext(), className);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent);
                        } else {
                            startService(intent);
                        }
                    }
                }
            }
        }), "CHECK_LOCATION_SERVICE");
    }



    /**
     * Also called from initView with a null event; the argument is never read, only the three
     * stored flags.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyReadingStatus(OrderUpdateRedDotEvent orderUpdateRedDotEvent) {
        // The red dot is hidden only when all three read flags are true. A flag is stored false when
        // a check finds that type unread and true when the message centre has it all read; a type
        // never checked has nothing unread.
        boolean readingActivity = SharedPreferencesUtils.getBoolean(OrderConstant.spArrTitle[0], true);
        boolean readingNotify = SharedPreferencesUtils.getBoolean(OrderConstant.spArrTitle[1], true);
        boolean readingDialogue = SharedPreferencesUtils.getBoolean(OrderConstant.spArrTitle[2], true);
        //底部提示红点
        if (readingActivity && readingNotify && readingDialogue) {
            message_view.setVisibility(View.GONE);
        } else {
            message_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null response leaves the label as it was; with a count of 0 the text is still set but the
     * view is hidden, e.g. count 2 shows the label with 2 orders.
     */
    @Override
    public void getRemindDriver(OldTipBean uprightRespEntity) {
        if (uprightRespEntity != null) {
            tip_old.setVisibility(uprightRespEntity.getCount() > 0 ? View.VISIBLE : View.GONE);
            tip_old.setText("您有" + uprightRespEntity.getCount() + "笔待支付的订单...");
        }
    }

    /**
     * One IndicatorItem per title, each marked read; tapping an item selects the page with the
     * same index, and the pager's selection is forwarded to the indicator.
     */
    private void initIndicator() {
        ArrayList<IndicatorItem> mDataList = new ArrayList<>();
        OrderHomePagerAdapter pagerAdapter = new OrderHomePagerAdapter(getSupportFragmentManager(), titles, fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        for (int i = 0; i < titles.length; i++) {
            IndicatorItem indicatorItem = new IndicatorItem();
            indicatorItem.setTitle(titles[i]);
            indicatorItem.setReading(true);
            mDataList.add(indicatorItem);
        }
        IndicatorAdapter indicatorAdapter = new IndicatorAdapter(this, mDataList);
        mCommonNavigator.setAdapter(indicatorAdapter);
        mCommonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(mCommonNavigator);
        // The divider settings must come after setNavigator because the title container only
        // exists once the navigator is attached.
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        // Forwards the pager's scroll and selection state to the indicator so the highlighted tab
        // follows the page.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
        indicatorAdapter.setOnClickCurrentItem(new IndicatorAdapter.OnClickCurrentItem() {
            @Override
            public void onClickItem(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Only onPageSelected matters here: it maps the new position back to titles to show or
        // hide the work button.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                llStartWork.setVisibility(titles[position].equals("首页") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Cancels the "poolHeadDetail" task before pausing; the location poll keeps running in the
     * background.
     */
    @Override
    protected void onPause() {
        DisposablePool.get().remove("poolHeadDetail");
        super.onPause();
        isPause = true;
    }

    /**
     * Runs first-launch setup once, starts OrderService, loads driver details by one of two
     * delayed paths, then starts token-dependent health, recording and face checks. Details are
     * not available yet when this method returns.
     */
    private void initData() {
        try {
            // The persisted "auto_start" flag is false only before the first run; that run saves
            // true and opens the float window, notification, whitelist and battery prompts, so
            // they appear once per install.
            boolean isFirst = SharedPreferencesUtils.getPersistenceBoolean("auto_start", false);
            if (DeviceInfo.isDebug) {
                LogUtil.w("不是第一次启动:" + isFirst);
                LogUtil.w("悬浮窗是否开启 == " + PermissionUtils.isFloatWindowEnable(mActivity));
                LogUtil.w("开启前台服务通知栏 == " + PermissionUtils.isNotificationEnabled(mActivity));
            }

            if (!isFirst) {
                SharedPreferencesUtils.savePersistence("auto_start", true);
                // 打开悬浮窗
                OrderFloatManager.getInstance().open(mActivity);
                OrderNotificationManager.getInstance().open(mActivity);
                OrderUtils.whiteListMatters(this, "保活服务的持续运行");
                OrderBatteryManager.getInstance().open(mActivity);

            }
            OrderFloatManager.getInstance().showView();
            startService(new Intent(this, OrderService.class));
            // The foreground notification is requested only when notifications are enabled;
            // otherwise onActivityResult code 1002 can request it later.
            if (PermissionUtils.isNotificationEnabled(mActivity)) {
                EventBus.getDefault().post(new EventBusMsg("start_foreground"));
            }
            // By default a fresh fetch runs 300 ms later through MSG_GET_HEAD_DETAIL_INFO; a
            // caller passing false gets the cached copy rebuilt below from the keys setDetailInfo
            // saves.
            if (getIntent().getBooleanExtra("head_detail_info", true)) {
                HandlerUtils.sendMessageDelay(baseHandler, MSG_GET_HEAD_DETAIL_INFO, 300);
            } else {
                // Defaults for keys never saved: operationStatus 0, auditStatus 25, bindCardStatus
                // -1, and the object's own values for the star, KPI, duration and seat fields.
                final DetailInfoResp detailInfoResp = new DetailInfoResp();
                detailInfoResp.setOperationStatus(SharedPreferencesUtils.getInt("operationStatus", 0));
                detailInfoResp.setAuditRemark(SharedPreferencesUtils.getString("auditRemark", ""));
                detailInfoResp.setAuditStatus(SharedPreferencesUtils.getInt("auditStatus", 25));
                detailInfoResp.setScore(SharedPreferencesUtils.getInt("score", 0));
                detailInfoResp.setOrdersTotal(SharedPreferencesUtils.getInt("ordersTotal", 0));
                detailInfoResp.setIncomeTotal(SharedPreferencesUtils.getInt("incomeTotal", 0));
                detailInfoResp.setBindBankCardStatus(SharedPreferencesUtils.getInt("bindCardStatus", -1));
                detailInfoResp.setStarLevel(SharedPreferencesUtils.getInt("starLevel", detailInfoResp.getStarLevel()));
                detailInfoResp.setDriverKpiTotalScore(SharedPreferencesUtils.getString("driverKpiTotalScore", detailInfoResp.getDriverKpiTotalScore()));
                detailInfoResp.setDriverKpiDayScore(SharedPreferencesUtils.getString("driverKpiDayScore", detailInfoResp.getDriverKpiDayScore()));
                detailInfoResp.setOnlineDuration(SharedPreferencesUtils.getString("onlineDuration", detailInfoResp.getOnlineDuration()));
                detailInfoResp.setSysTotalAgeScore(SharedPreferencesUtils.getString("SysTotalAgeScore", detailInfoResp.getSysTotalAgeScore()));
                detailInfoResp.setDriverKpiIsShow(SharedPreferencesUtils.getInt("DriverKpiIsShow", detailInfoResp.getDriverKpiIsShow()));
                detailInfoResp.setSeatNum(SharedPreferencesUtils.getInt("FLAG_CAR_BUS_SEATNUM", detailInfoResp.getSeatNum()));

                // Applied 200 ms later with save false, so nothing is written back and
                // setDetailInfo does not fetch a running order from cached data.
                this.baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setDetailInfo(detailInfoResp, false);
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A first health request with no callback; the second one below re-checks driver state
        // only after a healthy result.
        if (!TextUtils.isEmpty(DeviceInfo.getToken())) {
            HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(this, DeviceInfo.getCurrentLocation().getAreaCode(), 0, null);
        }
        mPresenter.getDriverState();
        SensorsDataHelper.getInstance().getSensorsEvent().login(DeviceInfo.getUserId(), DeviceInfo.isLogin);

        if (mPresenter != null) {
            mPresenter.getMqttConfig(this);
        }

        //日志服务
        WSLogApplication.getInstance().seCacheDay(3).setCacheMemory(10).setUserID(DeviceInfo.getUserId()).setPath(Constant.DOWNLOAD_LOG_WS_DRIVER).init(this);

        if (!TextUtils.isEmpty(DeviceInfo.getToken())) {
            //获取远程录音配置地址
            FaceAuthUtils.getInstance().requestDriverRecordConfig(mActivity, null, false);
            HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(OrderHomeActivity.this, DeviceInfo.getCurrentLocation().getAreaCode(), 0, new HzHealthyBizUtils.HzHealthyCallBack() {
                @Override
                public void healthAction() {
                    // Re-asks the driver state only when details are already loaded and the audit
                    // state is at or above DRIVER_ABLE.
                    if (detailInfo != null && detailInfo.getAuditStatus() >= (OrderAuditStateEnum.DRIVER_ABLE).getValue()) {
                        mPresenter.getDriverState();
                    }
                }

                @Override
                public void unhealthyAction() {
                }
            });
        }



        // Details arrive after a 200 or 300 ms delay, so they are normally still missing at this
        // point, and the first-launch face check is dropped by clearing isCheckFaceFirst; for
        // loaded details below DRIVER_ABLE it is dropped too.
        if (detailInfo == null || (detailInfo != null && detailInfo.getAuditStatus() < (OrderAuditStateEnum.DRIVER_ABLE).getValue())) {
            isCheckFaceFirst=false;
        } else {
            // Non-taxi drivers with a token get a face check 500 ms later, skipped if
            // isCheckFaceFirst was cleared in the meantime; either callback clears it, so this
            // runs at most once.
            if (!TextUtils.isEmpty(DeviceInfo.getToken()) && !DeviceInfo.isTaxiDriver()&&baseHandler != null) {
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isCheckFaceFirst){
                            String fromUrl = OrderUrlManager.getInstance().getStartWorkUrl(true);
                            FaceAuthUtils.getInstance().requestFaceAuth(mActivity, "EVENT_FACE_FROM_HOME", fromUrl,
                                new FaceAuthUtils.FaceAuthCallBack() {

                                    @Override
                                    public void needFace() {
                                        isCheckFaceFirst=false;
                                    }

                                    @Override
                                    public void noToFace() {
                                        isCheckFaceFirst=false;
                                    }
                                },false);
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Re-reads the publish flag when the user's list is reset, using the same rule as initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderResetMyList myList) {
        //收到用户关闭接单
        tvPublishLine.setVisibility(DeviceInfo.getIsPublishBuscarOrder() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the update request by serializing OrderVersionReq, wrapping that JSON in DataBase and
     * serializing again, then hands it to the update library, which performs the check and shows
     * its own dialog. It runs on every MSG_GET_HEAD_DETAIL_INFO while not paused and
     * re-initializes the library each time; only the listener registration below is guarded.
     */
    private void initCheckVersion() {
        ResUtils.init(this);
        //设置获取网络请求的数据对象
        OrderVersionReq updateReq = new OrderVersionReq();
        updateReq.setCityCode(DeviceInfo.getCurrentLocation().getAreaCode());
        updateReq.setVersionNum(DeviceInfo.getVersionCode() + "");
        updateReq.setPlatform(1);//android
        String data = JSONHelper.toJSON(updateReq);
        DataBase dataBase = new DataBase(data);
        String dataBaseStr = JSONHelper.toJSON(dataBase);

        //初始化配置
        final UpdateConfig updateConfig = new UpdateConfig()
                //配置baseurl
                .setBaseUrl(AccessLayerHostNew.getInstance().getUrl("/driver/version/check"))
                .setDebug(true)
                .setNeedFileMD5Check(true)
                .setUpdateReq(dataBaseStr)
                .setUpdateResp(new PicketEntity())
                .setChildrenClass(UpdataApkResp.class)
                .setUiThemeType(TypeConfig.UI_THEME_WS)
                .setTitle("发现新版本");
        //初始化更新
        AppUpdateApplication.getInstance().init(getApplication(), updateConfig);
        AppUpdateApplication.getInstance().checkUpdate();

        //监听界面状态回调
        if (isStateListenerAdded) {
            return;
        }
        isStateListenerAdded = true;
        AppUpdateApplication.getInstance().addActivityStateListener(new IActivityStateListener() {
            @Override
            public void showing() {
                isCheckVersion = true;
            }

            @Override
            public void hide() {
                isCheckVersion = false;
            }
        });
    }

    /**
     * Acts only when the intent carries both an "order_bean" extra and the
     * "NOTIFY_START_ORDER_HOME" marker, and only on Android Q or later. Order types whose enum
     * value is 11, 21 or 31 scroll the list with OrderScrollEvent 6 when the driver is idle and
     * otherwise fetch the running order; any other type always fetches it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getSerializableExtra("order_bean") != null) {
            if (intent.getStringExtra("NOTIFY_START_ORDER_HOME") != null) {
                OrderComingResp orderBean = (OrderComingResp) intent.getSerializableExtra("order_bean");
                if (orderBean != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    int orderType = OrderTypeReserverEnum.valueof(orderBean.getOrderType()).getValue();
                    if (orderType == 11 ||
                            orderType == 21 ||
                            orderType == 31) {
                        if (!DeviceInfo.isTraveling) {
                            EventBus.getDefault().post(new OrderScrollEvent(6));
                        } else {
                            mPresenter.getRunningOrder(this);
                        }
                    } else {
                        mPresenter.getRunningOrder(this);
                    }
                }
            }
        }
    }

    /**
     * Back never finishes this screen: with the dispatch fragment present the whole task moves to
     * the background, and without it the press does nothing because super is not called.
     */
    @Override
    public void onBackPressed() {
        if (orderDispatchFragment != null) {
            moveTaskToBack(true);
        }
    }

    /**
     * Undoes onCreate and onResume: stops the location poll, float view, EventBus subscription and
     * OrderService, and drops pending handler work, including continueListenOrder retries.
     */
    @Override
    protected void onDestroy() {
        DisposablePool.get().remove("CHECK_LOCATION_SERVICE");
        OrderFloatManager.getInstance().removeView();
        // Posted before unregistering; this activity has no case for the tag, so only other
        // subscribers react.
        EventBus.getDefault().post(new EventBusMsg("show_order_dialog", false));
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, OrderService.class));
        if (continueListenOrderRunnable != null) {
            continueListenOrderRunnable = null;
        }
        // Removes every queued message and runnable on baseHandler, including delayed detail
        // fetches and the double-tap hint, before the base class tears down.
        HandlerUtils.removeCallbacksAndMessages(baseHandler);
        super.onDestroy();
        LogUtil.w("home", "==============onDestroy ===================");
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        if (mapInterface != null) {
            mapInterface = null;
        }

    }

    @Override
    protected OrderHomePresenter createPresenter() {
        return new OrderHomePresenter();
    }
    /**
     * Each resume restarts the location poll; checkLocationService removes any earlier poll first,
     * so only one runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        checkLocationService();
    }

    /**
     * Opens the screen for a running order. Type 40 goes to one of two activities chosen by
     * isCarSupplier and resolved by class name; any other type opens OrderTravelActivity with the
     * order. A null order, an empty id or a set isCancelOrder goes to getRunningOrderFail, which
     * does nothing.
     */
    @Override
    public void getRunningOrder(TravelOrder order) {
        if (order != null && !TextUtils.isEmpty(order.getOrderId()) && !isCancelOrder) {
            isCancelOrder = false;
            if (order.getOrderType() == 40) {
                if (order.isCarSupplier()) {
                    //生意专车
                    ActivityUtil.create(OrderHomeActivity.this)
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity")
                            .put("START_THIS_TYPE", OrderTransportActivity.orderPoolStartThis)
                            .put("FLAG_BUSCAR_ORDER_DETAIL", order.getOrderId())
                            .startClass();
                } else {
                    //代客专车
                    ActivityUtil.create(OrderHomeActivity.this)
                            .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                            .put("FLAG_BUSCAR_ORDER_DETAIL", order.getOrderId())
                            .startClass();
                }
            } else {
                ActivityUtil.create(OrderHomeActivity.this)
                        .go(OrderTravelActivity.class)
                        .put("runing_order", order)
                        .start();
            }
        } else {
            getRunningOrderFail();
        }
    }

    @Override
    public void getRunningOrderFail() {
    }

    /**
     * 公告
     */
    private void initNotices() {
        BaseLocation.Location location = OrderUtils.getLocation(this);
        if (location != null) {
            NoticeReq noticeReq = new NoticeReq();
            noticeReq.setAreaCode(location.getAreaCode());
            mPresenter.getNotice(this, noticeReq);
        }

    }

    /**
     * Dismisses the progress dialog even for a null response, which is otherwise ignored; a
     * non-null response is applied and persisted through setDetailInfo before the follow-up
     * requests below.
     */
    @Override
    public void getDetailInfoSuccess(DetailInfoResp detailInfoResp, boolean save) {
        dismissProgressDialog();
        if (detailInfoResp != null) {
            setDetailInfo(detailInfoResp, save);
            // After setDetailInfo has stored the details, a taxi driver with bank card status 0
            // and an audit state at or above DRIVER_ABLE is sent straight to the card-binding
            // screen.
            if (DeviceInfo.isTaxiDriver()
                    && detailInfo.getBindBankCardStatus() == 0
                    && DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.AccountTaxiBindCardActivity").put("bank_card_tips", "绑定银行卡").startClass();
            }
            BaseLocation.Location location = OrderUtils.getLocation(this);
            // Only a numeric area code above 0 requests the advertisement; "0" or an empty code
            // skips it.
            if (location != null && !TextUtils.isEmpty(location.getAreaCode()) && Integer.parseInt(location.getAreaCode()) > 0) {
                OrderAreaCodeReq orderAdvertisementReq = new OrderAreaCodeReq();
                orderAdvertisementReq.setAreaCode(location.getAreaCode());
                mPresenter.getAdvertisementInfo(this, orderAdvertisementReq);
            }
            if (mPresenter != null) {
                mPresenter.getRemindDriver(this);
                // The notice bar once per screen, and the unread check of the message centre's
                // notices (noticeType 2, first page).
                if (!isAlreadyNotice) {
                    initNotices();
                }
                MessageNotifyReq messageReq = new MessageNotifyReq();
                messageReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                messageReq.setNoticeType(2);
                messageReq.setCurrentPage(1);
                messageReq.setPageSize(10);
                mPresenter.getMessageNotifyList(this, messageReq);
            }
        }
    }

    @Override
    public void getDetailInfoFailure() {
    }

    /**
     * Central state switch. It stores the details, persists them when save is true, maps
     * operationStatus onto the work button, DeviceInfo flags and workState, then publishes the
     * details and refreshes the tip bar. Both the presenter callback (save true) and initData's
     * cached path (save false) end here.
     */
    private void setDetailInfo(DetailInfoResp detailInfoResp, boolean save) {
        detailInfo = detailInfoResp;
        LogUtil.i("save = " + save + " detailInfoResp = " + detailInfoResp);
        // The transport-driver flag is set on every call, whether or not the details are saved.
        DeviceInfo.setTransportDriver(detailInfoResp.getBindSp() == 1);
        // These keys are exactly the ones initData reads back when it is started without a fresh
        // fetch.
        if (save) {
            //保存到本地
            SharedPreferencesUtils.save("operationStatus", detailInfoResp.getOperationStatus());
            SharedPreferencesUtils.save("auditRemark", detailInfoResp.getAuditRemark());
            SharedPreferencesUtils.save("auditStatus", detailInfoResp.getAuditStatus());
            SharedPreferencesUtils.save("score", detailInfoResp.getScore());
            SharedPreferencesUtils.save("ordersTotal", detailInfoResp.getOrdersTotal());
            SharedPreferencesUtils.save("incomeTotal", detailInfoResp.getIncomeTotal());
            SharedPreferencesUtils.save("bindCardStatus", detailInfoResp.getBindBankCardStatus());
            SharedPreferencesUtils.save("starLevel", detailInfoResp.getStarLevel());
            SharedPreferencesUtils.save("driverKpiTotalScore", detailInfoResp.getDriverKpiTotalScore());
            SharedPreferencesUtils.save("driverKpiDayScore", detailInfoResp.getDriverKpiDayScore());
            SharedPreferencesUtils.save("onlineDuration", detailInfoResp.getOnlineDuration());
            SharedPreferencesUtils.save("SysTotalAgeScore", detailInfoResp.getSysTotalAgeScore());
            SharedPreferencesUtils.save("DriverKpiIsShow", detailInfoResp.getDriverKpiIsShow());
            SharedPreferencesUtils.save("FLAG_CAR_BUS_SEATNUM", detailInfoResp.getSeatNum());
        }
        LogUtil.i("save = " + save + " operationStatus = " + detailInfo.getOperationStatus());
        // Status -1 stops work with no GPS upload; 0 and 2 set the work button, GPS upload and
        // workState and start listening for orders; 1 sets the work button, GPS upload and
        // traveling but leaves workState unchanged. Any other value changes none of these.
        if (detailInfo.getOperationStatus() == -1) {
            //离线
            classOver();
            //上报状态
            DeviceInfo.isUpGps = false;
            DeviceInfo.isTraveling = false;
            workState = false;
        } else if (detailInfo.getOperationStatus() == 0) {
            //上线
            startClass();
            DeviceInfo.isUpGps = true;
            DeviceInfo.isTraveling = false;
            workState = true;
            continueListenOrder();
        } else if (detailInfo.getOperationStatus() == 1) {
            //行程中
            startClass();
            DeviceInfo.isUpGps = true;
            DeviceInfo.isTraveling = true;
            OrderUtils.creatSCTX(null);
        } else if (detailInfo.getOperationStatus() == 2) {
            DeviceInfo.isUpGps = true;
            DeviceInfo.isTraveling = false;
            workState = true;
            continueListenOrder();
            startClass();
        }

        if (detailInfo != null) {
            // Sends the first-start work report for the first non-offline status; isFirstLoad is
            // reset only by initView.
            if (detailInfo.getOperationStatus() != -1 && isFirstLoad) {
                isFirstLoad = false;
                SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(),true,"",true);
                //神策首次启动上报
            }
        }

        // DeviceInfo.auditState must be written before showStateTip, which reads it rather than
        // detailInfo.
        DeviceInfo.auditState = detailInfoResp.getAuditStatus();
        DeviceInfo.statusRemark = detailInfoResp.getAuditRemark();
        DeviceInfo.auditReason = detailInfoResp.getAuditReaseon();
        // Sticky, so subscribers that register later still receive the latest details.
        EventBus.getDefault().postSticky(new EventBusMsg("head_detail_info", detailInfoResp));
        showStateTip(detailInfo.getDriverKpiIsShow(), detailInfo.getSysTotalAgeScore());
        // Only fresh, saved details fetch the running order, and only for drivers at or above
        // DRIVER_ABLE; cached details never do.
        if (save) {
            if (DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                mPresenter.getRunningOrder(this);
            } else {
                getRunningOrderFail();
            }
        }

        // When the phone health check is required and getAllowWork is not 1, a driver at status 0
        // is made to stop work, order dialogs are suppressed and a delayed progress dialog is
        // shown.
        if (HzHealthyBizUtils.getInstance().isNeedCheckPhone() && HzHealthyBizUtils.getInstance().getAllowWork() != 1) {
            if (detailInfo != null && detailInfo.getOperationStatus() == 0) {
                EventBus.getDefault().post(new OrderWorkEvent(false));
                EventBus.getDefault().post(new EventBusMsg("show_order_dialog", false));
                showProgressDialogDelay();
                isShowClassRemind = false;
            }
        }
        if (detailInfo != null) {
            DeviceInfo.setDriverOrgName(detailInfo.getOrgName());
        }
        // Fills the device id from the map fragment only while DeviceInfo has none.
        if (TextUtils.isEmpty(DeviceInfo.getDeviceId())) {
            mapInterface = OrderUtils.getMapFragment();
            if (mapInterface != null) {
                DeviceInfo.setDeviceId(mapInterface.getDeviceID());
            }
        }
    }

    /**
     * Chooses the tip bar text and icons from DeviceInfo.auditState. DRIVER_ABLE shows the score
     * with the right close icon while isShowPerformance holds. AUDIT_MODIFY shows the audit
     * remark, or the state's name when the remark is empty, until the left close icon has been
     * tapped, then the score. Other states show remark or name with the arrow. A contionID of -1
     * shows "--" instead of the score, e.g. score "88" with -1 gives "--".
     */
    private void showStateTip(int contionID, String driverKpiTotalScore) {
        OrderAuditStateEnum valueof = OrderAuditStateEnum.valueof(DeviceInfo.auditState);
        switch (valueof) {
            case DRIVER_ABLE:
                if (isShowPerformance) {
                    layoutStateTip.setVisibility(View.GONE);
                    stateTip.setVisibility(View.GONE);
                    ivDeleteTipLeft.setVisibility(View.GONE);
                    barNext.setVisibility(View.GONE);
                    ivDeleteTipRight.setVisibility(View.VISIBLE);
                    stateTip.setText("今日绩效平均分" + (contionID == -1 ? "--" : driverKpiTotalScore));
                } else {
                    layoutStateTip.setVisibility(View.GONE);
                }
                break;
            case AUDIT_MODIFY:
                layoutStateTip.setVisibility(View.GONE);
                // The persisted flag survives restarts, so once the audit prompt is dismissed it
                // stays dismissed for AUDIT_MODIFY.
                if (SharedPreferencesUtils.getPersistenceInt("CLICK_AUDIT_MODIFY") != 1) {
                    ivDeleteTipLeft.setVisibility(View.VISIBLE);
                    barNext.setVisibility(View.VISIBLE);
                    ivDeleteTipRight.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(DeviceInfo.statusRemark)) {
                        stateTip.setText(OrderAuditStateEnum.valueof(DeviceInfo.auditState).getName());
                    } else {
                        stateTip.setText(DeviceInfo.statusRemark);
                    }
                } else {
                    if (isShowPerformance) {
                        ivDeleteTipLeft.setVisibility(View.GONE);
                        barNext.setVisibility(View.GONE);
                        ivDeleteTipRight.setVisibility(View.VISIBLE);
                        stateTip.setText("今日绩效平均分" + (contionID == -1 ? "--" : driverKpiTotalScore));
                    } else {
                        layoutStateTip.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                layoutStateTip.setVisibility(View.GONE);
                ivDeleteTipLeft.setVisibility(View.GONE);
                barNext.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(DeviceInfo.statusRemark)) {
                    stateTip.setText(OrderAuditStateEnum.valueof(DeviceInfo.auditState).getName());
                } else {
                    stateTip.setText(DeviceInfo.statusRemark);
                }
                ivDeleteTipRight.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void getNewMessage(List<OrderNewMessageResp> messageResps) {
        if (!messageResps.isEmpty()) {
        }
    }

    /**
     * Stores the advertisement configuration in persistent preferences for other screens. An empty
     * picture URL clears the URL, config and end time and resets the image type to 1.
     */
    @Override
    public void getAdvertisementInfo(OrderAdvertisementResp advertisementResp) {
        //图片地址为空时清空本地广告配置
        if (TextUtils.isEmpty(advertisementResp.getPictureUrl())) {
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE, 1);
        } else {
            int imageType = advertisementResp.getImageType();
            String localImageId = SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_ID);
            String saveUrl;
            //外部存储可用时下载到本地
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                if (2 == imageType) {
                    saveUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement"
                            + advertisementResp.getId() + ".gif";
                } else if (3 == imageType) {
                    saveUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement"
                            + advertisementResp.getId() + ".mp4";
                } else {
                    saveUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement"
                            + advertisementResp.getId() + ".png";
                }

                //网络地址获取和本地ID一致，不需要重新下载
                if (!TextUtils.equals(localImageId, advertisementResp.getId())) {
                    //判断文件是否已存在，存在不再请求
                    boolean fileIsExists = this.fileIsExists(saveUrl);
                    if (!fileIsExists) {
                        mPresenter.dwonAdvertisementPictur(this, advertisementResp.getPictureUrl(), saveUrl);
                    }
                }
                SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE, 0);
            } else {
                // Without mounted storage the remote URL itself is stored, with location type 1
                // marking it as a network address.
                saveUrl = advertisementResp.getPictureUrl();
                //存储网络URL
                SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE, 1);
            }
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL, saveUrl);
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL, advertisementResp.getConfigUrl());
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME, advertisementResp.getEffectiveEndTime());
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE, advertisementResp.getImageType());
        }
    }

    /**
     * A field so the same instance can be reposted on each retry and its pending posts removed
     * with the handler's callbacks in onDestroy.
     */
    private Runnable continueListenOrderRunnable = new Runnable() {
        @Override
        public void run() {
            continueListenOrder();
        }
    };

    /**
     * Sends a one-point GPS list with area code and map type to MqttManager to keep receiving
     * orders. Without a location, an area code, or with a latitude or longitude of exactly 0.0, it
     * retries every 2000 ms until a usable fix appears.
     */
    private void continueListenOrder() {
        LogUtil.i("-------------continueListenOrder()----------");

        BaseLocation.Location location = OrderUtils.getLocation(this);
        if (location != null && !TextUtils.isEmpty(location.getAreaCode()) && location.getLat() != 0.0 && location.getLon() != 0.0) {
            BaseLocation orderListenLocation = new BaseLocation();
            List<BaseLocation.Location> gpsList = new ArrayList<>();
            gpsList.add(new BaseLocation.Location(location.getLat(), location.getLon(),location.getAreaCode()));
            orderListenLocation.setGpsList(gpsList);
            orderListenLocation.setMapType(DeviceInfo.getMapType());
            MqttManager.getInstance().continueListen(orderListenLocation, mPresenter);
        } else {
            // 定位未就绪，稍后重试
            baseHandler.postDelayed(continueListenOrderRunnable, 2000);
        }

    }

    /**
     * Single dispatcher for EventBusMsg on the main thread; tags are topic paths from the server
     * or local signals, and unknown tags fall through. A null event or empty tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) return;
        switch (event.getTag()) {
            // The four system-cancel topics and six user-cancel topics share
            // systemOrUserCancelOrder with type 1 or 2; user cancels are handled only while the
            // dispatch fragment exists, and both refresh the unpaid-order tip.
            case "/carOrder/exp/systemCancel":
            case "/carOrder/specialCar/systemCancel":
            case "/carOrder/taxi/systemCancel":
            case "/carOrder/chartered/systemCancel":
                final PicketEntity system = (PicketEntity) event.getObject();
                systemOrUserCancelOrder(system, 1);
                if (mPresenter != null) {
                    mPresenter.getRemindDriver(this);
                }
                break;
            case "/carOrder/exp/userCancel":
            case "/carOrder/specialCar/userCancel":
            case "/carOrder/taxi/userCancel":
            case "/carOrder/expreserve/userCancel":
            case "/carOrder/expappoint/userCancel":
            case "/carOrder/chartered/userCancel":
                if (orderDispatchFragment != null) {
                    final PicketEntity user = (PicketEntity) event.getObject();
                    systemOrUserCancelOrder(user, 2);
                    if (mPresenter != null) {
                        mPresenter.getRemindDriver(this);
                    }
                }
                break;
            // Applies a confirmed start of work locally: operationStatus becomes 0 in the cached
            // details without a refetch, so startWork and the face-check handler see the driver as
            // working.
            case "/driver/exp/startWork":
            case "/driver/taxi/startWork":
                dismissProgressDialog();
                MyPlayer.getInstance().start(R.raw.start_work);
                startClass();
                if (detailInfo != null) {
                    detailInfo.setOperationStatus(0);
                }
                DeviceInfo.isUpGps = true;
                workState = true;
                break;

            // The mirror of start work: status -1 locally, stop sound, work button off, GPS upload
            // and workState cleared.
            case "/driver/exp/stopWork":
            case "/driver/taxi/stopWork":
                dismissProgressDialog();
                if (detailInfo != null) {
                    detailInfo.setOperationStatus(-1);
                }
                MyPlayer.getInstance().start(R.raw.stop_work);
                classOver();
                DeviceInfo.isUpGps = false;
                workState = false;
                break;

            case "DEVICE_MQTT_ERROR":
                dismissProgressDialog();
                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                break;

            case "dismiss_dialog":
                dismissProgressDialog();
                break;

            // Audit notices, the info-completion signal and explicit requests all refetch details
            // 300 ms later, and only while the network is available.
            case "/driver/exp/auditNotify":
            case "/driver/taxi/auditNotify":

            case "finish_personal_activity": //完善信息 的广播
            case "get_driver_detail_info":
                if (NetWorkUtils.isNetWorkEnable()) {
                    HandlerUtils.sendMessageDelay(baseHandler, MSG_GET_HEAD_DETAIL_INFO, 300);
                }
                break;
            // Delays showing the order by 500 ms through MSG_ORDER_INSTANT; the field keeps the
            // last order received.
            case "orderbean":
                orderBean = (OrderComingResp) event.getObject();
                Message message = new Message();
                message.what = MSG_ORDER_INSTANT;
                message.obj = orderBean;
                baseHandler.sendMessageDelayed(message, 500);
                break;
            case "float_window":
                OrderFloatManager.getInstance().showView();
                break;
            // Refreshes the tip bar from the pushed score without refetching details; the push's
            // show flag plays the role of contionID.
            case "/driver/notify/kpiinfo"://绩效推送
                final PicketEntity kpiMqtt = (PicketEntity) event.getObject();
                PerformanceBean performanceBean = kpiMqtt.getDataBean(PerformanceBean.class);
                showStateTip(performanceBean.getDriverKpiIsShow(), performanceBean.getSysTotalAgeScore());
                break;
            // Code 1 shows the mask and opens the detail without a type; any other code passes
            // type 1 and leaves the mask as it is. The activity is chosen by class name from the
            // map type: the AMAP screen or the other map module's screen.
            case "travel_detail_home_open":
                if (event.getCode() == 1) {
                    travelDetailMask.setVisibility(View.VISIBLE);
                    if (DeviceInfo.getMapType() == MapEnum.AMAP.getValue()) {
                        ActivityUtil.create(OrderHomeActivity.this)
                                .put("runing_order", (TravelOrder) event.getObject())
                                .goClass("com.pellatia.lanbedor.amap.ui.TravelDetailActivity").startClass();
                    } else {
                        ActivityUtil.create(OrderHomeActivity.this)
                                .put("runing_order", (TravelOrder) event.getObject())
                                .goClass("com.pellatia.lanbedor.tcmap_module.ui.activity.TravelDetailActivity").startClass();
                    }
                } else {
                    if (DeviceInfo.getMapType() == MapEnum.AMAP.getValue()) {
                        ActivityUtil.create(OrderHomeActivity.this)
                                .put("runing_order", (TravelOrder) event.getObject())
                                .put("type", 1)
                                .goClass("com.pellatia.lanbedor.amap.ui.TravelDetailActivity").startClass();
                    } else {
                        ActivityUtil.create(OrderHomeActivity.this)
                                .put("runing_order", (TravelOrder) event.getObject())
                                .put("type", 1)
                                .goClass("com.pellatia.lanbedor.tcmap_module.ui.activity.TravelDetailActivity").startClass();
                    }
                }
                break;
            case "fragment_close":
                travelDetailMask.setVisibility(View.GONE);
                break;
            case "getRunningOrder":
                mPresenter.getRunningOrder(this);
                break;
            // Refreshes the running order after a charge stop only while this screen is resumed.
            case "/carOrder/exp/stopCharge":
                if (!isPause) {
                    mPresenter.getRunningOrder(this);
                }
                break;

            // Clears the current order only when the cancelled id equals OrderInterfaceManager's
            // id; unlike system and user cancels, it does not restart order listening.
            case "/carOrder/exp/driverCancel":
            case "/carOrder/expreserve/driverCancel":
            case "/carOrder/expappoint/driverCancel":
            case "/carOrder/specialCar/driverCancel":
            case "/carOrder/specialCarreserve/driverCancel":
            case "/carOrder/specialCarappoint/driverCancel":
            case "/carOrder/taxi/driverCancel":
            case "/carOrder/charteredbus/driverCancel":
                final PicketEntity order = (PicketEntity) event.getObject();
                OrderCancelResp orderCancel = order.getDataBean(OrderCancelResp.class);
                if (TextUtils.equals(orderCancel.getOrderId(), OrderInterfaceManager.getInstance().getOrderId())) {
                    OrderUtils.setSCTXState(4, orderCancel.getOrderId());
                    OrderInterfaceManager.getInstance().setOrderId("");
                    DeviceInfo.isTraveling = false;
                }
                break;

            case "FLAG_IM_CHAT":
                IMBean bean = (IMBean) event.getObject();
                if (!isPause) {
                }
                break;

            case "FLAG_IM_CHATMSG":
                IMBean imMessage = (IMBean) event.getObject();
                break;

            case "FLAG_IM_LOGIN":
                OrderImManager.getInstance().loginIM();
                break;

            // Plays the reserved-order sound only while the driver is not traveling.
            case "/carOrder/expreserve/autoSchedule":
            case "/carOrder/chartered/autoSchedule":
                if (!DeviceInfo.isTraveling) {
                    WSLog.d(TAG, "预约单语音播报");
                    MyPlayer.getInstance().start(R.raw.get_new_reserve_order);
                }
                break;

            case "USER_MQTT_REACQUIRE":
                mPresenter.getMqttConfig(this);
                break;
            // Opens the responsibility statement from the pushed URL with no title, no close
            // button and a cleared cache.
            case "/driver/queryServiceAvailable":
                LogUtil.w("司机责任书================》SECURITY_RESPONSIBILITY");
                final PicketEntity picket = (PicketEntity) event.getObject();
                ResponsibilityResp responsibilityResp = picket.getDataBean(ResponsibilityResp.class);
                ActivityUtil.create(OrderHomeActivity.this)
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                        .put("url", responsibilityResp.getSecurityStatementUrl())
                        .put("title", "")
                        .put("isShowClose", false)
                        .put("isClearCache", true).startClass();
                break;
            // Same refetch as "get_driver_detail_info", but after 1000 ms and without the network
            // check.
            case "FLAG_REFRESH_HEAD_DETAILS":
                HandlerUtils.sendMessageDelay(baseHandler, MSG_GET_HEAD_DETAIL_INFO, 1000);
                break;
            case "EVENT_FACE_FROM_HEADER":
                break;
            // The first event after launch, while isCheckFaceFirst is still true, stops a working
            // driver and suppresses order dialogs instead of opening the verify screen. Later
            // events open UserFaceVerifyTipsActivity with the event's URL, or an empty one.
            case "EVENT_FACE_FROM_HOME":
                String url = "";
                if (!TextUtils.isEmpty(event.getMessage())) {
                    url = event.getMessage();
                }
                if (isCheckFaceFirst){
                    isCheckFaceFirst=false;
                    if (detailInfo != null && detailInfo.getOperationStatus() == 0) {
                        EventBus.getDefault().post(new OrderWorkEvent(false));
                        EventBus.getDefault().post(new EventBusMsg("show_order_dialog", false));
                        showProgressDialogDelay();
                        isShowClassRemind = false;
                    }
                }else {
                    ActivityUtil.create(this).go(UserFaceVerifyTipsActivity.class)
                            .put("FLAG_FACE_VERIFY_FROM_URL", url)
                            .start();
                }
                break;
            // Starts work only when the verified URL exactly equals the start-work URL; an empty
            // value on either side does nothing.
            case "FLAG_FACE_VERIFY_FROM_URL":
                //车主
                String messageUrl = "";
                String startWorkUrl = OrderUrlManager.getInstance().getStartWorkUrl(true);
                if (!TextUtils.isEmpty(event.getMessage())) {
                    messageUrl = event.getMessage();
                }
                if (!TextUtils.isEmpty(messageUrl) && !TextUtils.isEmpty(startWorkUrl) && messageUrl.equals(startWorkUrl)) {
                    EventBus.getDefault().post(new OrderWorkEvent(true));
                }
                break;

            // The message carries the order id, used as both file path and name;
            // ReportRecordService is started with the cut action, and any exception is only
            // printed.
            case "DRIVER_RECEIVE_RECORD_FILE_H5":
                //H5加入的录音上传Java层实现
                LogUtil.i("上传录音", "DRIVER_RECEIVE_RECORD_FILE_H5==0000=");
                try {
                    final String orderId = event.getMessage();
                    LogUtil.i("上传录音", "DRIVER_RECEIVE_RECORD_FILE_H5===" + orderId);
                    if (!TextUtils.isEmpty(orderId)) {
                        RecordingItem recordingItem = new RecordingItem();
                        recordingItem.setFilePath(orderId);
                        recordingItem.setName(orderId);
                        RecordHelperUtils.initConfig(this.getApplication(), recordingItem);
                        Intent intent1 = new Intent(this, ReportRecordService.class);
                        intent1.putExtra("REPORT_ORDER_ID", orderId);
                        intent1.setAction("com.pellatia.lanbedor.order.utils.ReportRecordService.ACTION_AUDIO_CUT");
                        startService(intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The same recording upload as the web path, but the order id comes from the topic's
            // JSON data parsed with Gson; empty data or an empty id does nothing.
            case "/driver/upload/recording":
                //录音上传实现
                LogUtil.i("上传录音", "DRIVER_RECEIVE_RECORD_FILE");
                final PicketEntity recordOrder = (PicketEntity) event.getObject();
                if (!TextUtils.isEmpty(recordOrder.getData())){
                    OrderRecordResultResp recordResultResp = new Gson().fromJson(recordOrder.getData(), OrderRecordResultResp.class);
                    if (recordResultResp != null && !TextUtils.isEmpty(recordResultResp.getOrderId())){
                        RecordingItem recordingItem = new RecordingItem();
                        recordingItem.setFilePath(recordResultResp.getOrderId());
                        recordingItem.setName(recordResultResp.getOrderId());
                        RecordHelperUtils.initConfig(this.getApplication(), recordingItem);
                        Intent intent11 = new Intent(this, ReportRecordService.class);
                        intent11.putExtra("REPORT_ORDER_ID", recordResultResp.getOrderId());
                        intent11.setAction("com.pellatia.lanbedor.order.utils.ReportRecordService.ACTION_AUDIO_CUT");
                        startService(intent11);
                    }
                }
                break;

            // Speaks the cross-city message and shows a dialog through the application context; if
            // that context is not an AppInterface, the cast exception is caught and printed, and
            // the speech has already played.
            case "/order/crossCity/complete":
                final PicketEntity crossCity = (PicketEntity) event.getObject();
                if (crossCity != null) {
                    CrossCityBean crossCityBean = crossCity.getDataBean(CrossCityBean.class);
                    if (crossCityBean != null && !TextUtils.isEmpty(crossCityBean.getMsg())) {
                        TTSController.getInstance().playText(crossCityBean.getMsg());
                        try {
                            if (sAppInterface == null){
                                sAppInterface = (AppInterface) AppUtils.getAppContext();
                            }
                            sAppInterface.showCrossDialog(crossCityBean.getMsg(), "我知道了");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            // Posted by startWorkPermission when there is no fix; restarts the location service if
            // it is not running, using the same rule as the poll.
            case "init_location":
                // 检查LocationService是否存活
                LogUtil.saveMap("LocationService", "检测LocationService 是否存活");
                String className = "com.pellatia.lanbedor.amap.ui.LocationService";
                if (!Utils.isRunService(AppUtils.getAppContext(), className)) {
                    LogUtil.saveMap("LocationService", "LocationService kill");
                    Intent intent = new Intent();
                    intent.setClassName(AppUtils.getAppContext(), className);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                break;
        }
    }

    /**
     * 系统或乘客 取消订单
     *
     * @param picketEntity
     * @param type         1系统 2乘客
     */
    public void systemOrUserCancelOrder(final PicketEntity picketEntity, int type) {
        OrderCancelId orderCancel = picketEntity.getDataBean(OrderCancelId.class);
        OrderUtils.setSCTXState(4, orderCancel.getOrderId());
        EventBus.getDefault().post(new OrderScrollEvent(6));
        EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
        if (TextUtils.equals(OrderInterfaceManager.getInstance().getOrderId(), orderCancel.getOrderId())
                || (TextUtils.isEmpty(OrderInterfaceManager.getInstance().getOrderId()) && DeviceInfo.isTraveling)) {
            OrderInterfaceManager.getInstance().setOrderId("");
            DeviceInfo.isTraveling = false;
            continueListenOrder();
            EventBus.getDefault().post(new EventBusMsg("FLAG_USER_CANCEL", picketEntity));
            if (type == 2) {
                MyPlayer.getInstance().start(R.raw.passenger_cancel_order);
            }
            LogUtil.d("==========systemOrUserCancelOrder=========>" + type);
        }
    }

    /**
     * 检查模块版本
     */
    private void checkModuleVersion(final boolean firstCheck) {
        AppModuleReq appModuleReq = new AppModuleReq();
        String cityCode = OrderUtils.getAreaCode(this);
        if (TextUtils.isEmpty(cityCode) || cityCode.equals("0")) {
            if (firstCheck) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkModuleVersion(false);
                    }
                }, 2000);
                return;
            }
            appModuleReq.setIsLocate(0);
            appModuleReq.setCityCode("0");
        } else {
            appModuleReq.setIsLocate(1);
            appModuleReq.setCityCode(cityCode);
        }
        ArrayList<AppModuleReqEntity> appModuleReqEntityArrayList = new ArrayList<>();
        for (String moduleId : AppConstant.MODULE_ID_ARRAY) {
            AppModuleReqEntity appModuleReqEntity = new AppModuleReqEntity();
            appModuleReqEntity.setModuleId(moduleId);
            appModuleReqEntity.setModuleVersionNum(DeviceInfo.getVersionCode());
            appModuleReqEntityArrayList.add(appModuleReqEntity);
        }
        appModuleReq.setAppModuleAos(appModuleReqEntityArrayList);
        mPresenter.checkModuleVersion(this, appModuleReq);
    }

    /**
     * A null result is ignored; otherwise the plugin download manager decides what to fetch from
     * the response.
     */
    @Override
    public void checkModuleVersionResult(AppModuleResp appModuleResp) {
        if (appModuleResp != null) {
            LogUtil.i("appModuleResp:" + appModuleResp.toString());
            OrderPluginDownloadManager.getInstance().downloadPlugin(appModuleResp);
        }
    }

    /**
     * Marks the notice as delivered so later detail refreshes stop asking, then hands it to the
     * hidden notice fragment.
     */
    @Override
    public void getNotice(NoticeResp noticeResp) {
        isAlreadyNotice = true;
        noticeDialogFragment.show(noticeResp);
    }

    /**
     * Only switches the work button's look; callers set GPS, traveling and workState themselves.
     */
    private void startClass() {
        workTv.setWorking(true);
    }

    private void classOver() {
        workTv.setWorking(false);
    }

    @OnClick({R2.id.tv_start_work, R2.id.layout_state_tip, R2.id.iv_delete_left, R2.id.iv_delete_right, R2.id.tv_publish_line, R2.id.personal_center, R2.id.message, R2.id.tip_old})
    void onClick(View view) {
        // Tapping the work button clears isCheckFaceFirst, so later face events open the verify
        // screen; nothing happens when the network is unavailable.
        if (view.getId() == R.id.tv_start_work) {
            if (!NetWorkUtils.networkDisable(this)) {
                isCheckFaceFirst=false;
                startWorkPermission();
            }
        } else if (view.getId() == R.id.layout_state_tip) {
            TalkingDataManage.getInstace().setEvent("c_sy_shzt", "点击车主审核状态");
            if (detailInfo != null) {
                // Navigation happens only while the right close icon is hidden, that is when an
                // audit prompt rather than the score is showing; taxi drivers and other drivers go
                // to different account screens by audit state.
                if (ivDeleteTipRight.getVisibility() != View.VISIBLE) {
                    if (DeviceInfo.isTaxiDriver()) {
                        if (DeviceInfo.auditState == (OrderAuditStateEnum.NO_INFO).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.WAIT_SUBMIT_AUDIT).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity")
                                    .put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                                    .startClass();
                        } else if (DeviceInfo.auditState == (OrderAuditStateEnum.WAIT_AUDIT).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.AUDIT_FAIL).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.AUDITING).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.AUDIT_MODIFY).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity").startClass();
                        } else if (DeviceInfo.auditState == (OrderAuditStateEnum.AUDIT_MODIFY).getValue() || DeviceInfo.auditState == (OrderAuditStateEnum.DRIVER_ABLE).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity").startClass();
                        }
                    } else {
                        if (DeviceInfo.auditState == (OrderAuditStateEnum.NO_INFO).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.WAIT_SUBMIT_AUDIT).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity").startClass();
                        } else if (DeviceInfo.auditState == (OrderAuditStateEnum.WAIT_AUDIT).getValue() || DeviceInfo.auditState == (OrderAuditStateEnum.AUDITING).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.DRIVER_ABLE).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountCompleteInfoActivity").startClass();
                        } else if (DeviceInfo.auditState == (OrderAuditStateEnum.AUDIT_FAIL).getValue() ||
                                DeviceInfo.auditState == (OrderAuditStateEnum.AUDIT_MODIFY).getValue()) {
                            ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountNotApprovedActivity").startClass();
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.iv_delete_left) {
            // Persists the dismissal, then redraws so AUDIT_MODIFY shows the score from now on.
            SharedPreferencesUtils.savePersistence("CLICK_AUDIT_MODIFY", 1);
            showStateTip(detailInfo.getDriverKpiIsShow(), detailInfo.getSysTotalAgeScore());
        } else if (view.getId() == R.id.iv_delete_right) {
            // Hides the score bar until the activity is recreated; showStateTip then no longer
            // sets the score text.
            isShowPerformance = false;
            layoutStateTip.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_publish_line) {
            // Publishing a line passes through the health checks; OrderPublishLineActivity opens
            // only after passOk, and an unhealthy result reports the refusal and opens the health
            // page.
            if (HzHealthyBizUtils.getInstance().isNeedCheckPhone()) {
                HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), 0, new HzHealthyBizUtils.HzHealthyCallBack() {
                    @Override
                    public void healthAction() {
                        HzHealthyBizUtils.getInstance().requestIntentWebUrl(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                            @Override
                            public void passOk() {
                                ActivityUtil.create(OrderHomeActivity.this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity").startClass();
                            }
                        });
                    }

                    @Override
                    public void unhealthyAction() {
                        SensorsDataHelper.getInstance().bindPublishRoute(false, "您未申领健康码或健康码失效");
                        HzHealthyBizUtils.getInstance().showWebHealthyActivity(OrderHomeActivity.this);
                    }
                });
            } else {
                HzHealthyBizUtils.getInstance().requestIntentWebUrl(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                    @Override
                    public void passOk() {
                        ActivityUtil.create(OrderHomeActivity.this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity").startClass();
                    }
                });
            }

        } else if (view.getId() == R.id.personal_center) {
            LogUtil.i("TAG","====getUserId===="+DeviceInfo.getUserId()+"====name====="+DeviceInfo.name);
            ActivityUtil.create(this)
                    .go(OrderMyImproveActivity.class)
                    .put("head_detail_info", detailInfo)
                    .start();
        } else if (view.getId() == R.id.message) {
            // Records that the message entry was tapped before opening the message screen.
            SharedPreferencesUtils.save("IS_ONCLICK_MSG", true);
            TalkingDataManage.getInstace().setEvent("c_sy_xx", "点击消息");
            ActivityUtil.create(this)
                    .go(OrderImproveMessageActivity.class)
                    .start();
        } else if (view.getId() == R.id.tip_old) {
            ActivityUtil.create(this)
                    .goClass("com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderActivity")
                    .put("PAGE_INDEX", 1)

                    .startClass();
        }
    }

    /**
     * Only code 2 is handled, switching pager swiping; other codes, such as the 6 posted on
     * cancels, are ignored by this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderScrollEvent msg) {
        if (msg != null) {
            switch (msg.getMsgCode()) {
                case 2:
                    if (mViewPager != null) {
                        if (msg.isEnableViewPagerScroll()) {
                            mViewPager.setScrollble(true);
                        } else {
                            mViewPager.setScrollble(false);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_GET_HEAD_DETAIL_INFO:
                // Fetches details with save true, so the result is persisted and may fetch the
                // running order; the version check runs only while resumed.
                mPresenter.getDriverDetailInfo(mActivity, true);
                //检查版本更新
                if (!isPause) {
                    initCheckVersion();
                }
                break;
            // The retry posted by startWorkPermission after waiting 2000 ms for a fix; startWork
            // runs even if no fix has arrived.
            case MSG_PERMISSION:
                startWork();
                break;
            case MSG_ORDER_INSTANT:
                //代订
                OrderComingResp orderComingResp = (OrderComingResp) msg.obj;
                // Recreates and adds the dispatch fragment hidden if it is gone, then lets
                // showOrderLayout display the order.
                if (orderDispatchFragment != null) {
                    orderDispatchFragment.showOrderLayout(orderComingResp);
                } else {
                    orderDispatchFragment = new OrderDispatchFragment();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.home_root, orderDispatchFragment).hide(orderDispatchFragment)
                            .commit();
                    orderDispatchFragment.showOrderLayout(orderComingResp);
                }
                break;
        }
    }

    /**
     * Requests fine and coarse location with request code 120. With permission but no fix, it
     * posts "init_location" and retries startWork 2000 ms later; with a fix, it removes any
     * pending retry and starts at once. A denial only logs and shows a toast.
     */
    private void startWorkPermission() {
        String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        AndPermission.with(this)
                .requestCode(120)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (OrderUtils.getLocation(mActivity) == null) {
                            EventBus.getDefault().post(new EventBusMsg("init_location"));
                            HandlerUtils.sendMessageDelay(baseHandler, MSG_PERMISSION, 2000);
                        } else {
                            baseHandler.removeMessages(MSG_PERMISSION);
                            startWork();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        LogUtil.e("授权失败--------" + deniedPermissions.toString());
                        ToastUtils.showToast("请授权定位后再收出车");
                    }
                }).start();
    }

    /**
     * Guards run in order and each returns early: missing details (refetch after 300 ms), a
     * Tencent-map driver still traveling, a qualified taxi driver without a bound card. Then
     * status -1 takes the go-to-work path, and any other status takes the double-tap stop path.
     */
    private void startWork() {
        dismissProgressDialog();
        if (detailInfo == null) {
            HandlerUtils.sendMessageDelay(baseHandler, MSG_GET_HEAD_DETAIL_INFO, 300);
            showToast(Config.getInfoFailure);
            return;
        }
        if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue() && DeviceInfo.isTraveling) {
            SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(), false, "您有一笔进行中的订单，请完成订单后继续操作", true);
            return;
        }
        if (detailInfo.getAuditStatus() >= OrderAuditStateEnum.DRIVER_ABLE.getValue() && DeviceInfo.isTaxiDriver() && detailInfo.getBindBankCardStatus() == 0
        ) {
            showToast("未绑定银行卡，出车失败");
            SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(), false, "未绑定银行卡，出车失败", true);
            return;
        }

        // Going to work needs location enabled and an audit state at or above DRIVER_ABLE, then
        // the health checks, then the face step; this branch always returns.
        if (detailInfo.getOperationStatus() == -1) {
            if (!DeviceInfo.isOPen()) {
                showToast("无法获取定位信息，出车失败");
                SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(), false, "无法获取定位信息，出车失败", true);
                return;
            }
            if (detailInfo.getAuditStatus() < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                showToast("您还没有完善资料，不能出车哦！");
                HandlerUtils.sendMessageDelay(baseHandler, MSG_GET_HEAD_DETAIL_INFO, 300);
                SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(), false, "您还没有完善资料，不能出车哦！", true);
                return;
            }

            if (HzHealthyBizUtils.getInstance().isNeedCheckPhone()) {
                HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), 0, new HzHealthyBizUtils.HzHealthyCallBack() {
                    @Override
                    public void healthAction() {
                        HzHealthyBizUtils.getInstance().requestIntentWebUrl(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                            @Override
                            public void passOk() {
                                //预约检测完成收出车
                                jumpToStartWorkByFace();
                            }
                        });
                    }

                    @Override
                    public void unhealthyAction() {
                        SensorsDataHelper.getInstance().driverWorkOrReset(DeviceInfo.getCurrentLocation(), false, "健康码申请失败", true);
                        HzHealthyBizUtils.getInstance().showWebHealthyActivity(OrderHomeActivity.this);
                    }
                });
            } else {
                HzHealthyBizUtils.getInstance().requestIntentWebUrl(mActivity, DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                    @Override
                    public void passOk() {
                        //预约检测完成收出车
                        jumpToStartWorkByFace();
                    }
                });
            }
            return;
        }

        // Stop work needs two taps within 500 ms. E.g. a tap at 1000 ms sets currentTime; a second
        // at 1400 ms gives 400, so work stops and isShowClassRemind is cleared, and both hints
        // queued for 1600 and 2000 ms see false and stay silent. A single tap leaves it true, so
        // its hint shows at 1600 ms.
        isShowClassRemind = true;
        if (System.currentTimeMillis() - currentTime <= 500) {//双击收车
            EventBus.getDefault().post(new OrderWorkEvent(false));
            EventBus.getDefault().post(new EventBusMsg("show_order_dialog", false));
            showProgressDialogDelay();
            isShowClassRemind = false;
            // After stopping, an idle driver's location service is shut down at once instead of
            // waiting for the next poll.
            if (!DeviceInfo.isTraveling) {
                // 检查LocationService是否存活
                String className = "com.pellatia.lanbedor.amap.ui.LocationService";
                if (Utils.isRunService(AppUtils.getAppContext(), className)) {
                    OrderUtils.stopLocationService(DeviceInfo.getMapType());
                }
            }
        }
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowClassRemind) {
                    ToastUtils.showToast("收车请双击");
                }
            }
        }, 600);
        currentTime = System.currentTimeMillis();
    }

    /**
     * noToFace starts work at once with OrderWorkEvent(true) and a delayed progress dialog.
     * needFace does nothing here; in that case work is started by the FLAG_FACE_VERIFY_FROM_URL
     * handler when its URL matches the start-work URL. Exceptions from the request are only
     * printed.
     */
    private void jumpToStartWorkByFace() {
        String fromUrl = OrderUrlManager.getInstance().getStartWorkUrl(true);
        try {
            FaceAuthUtils.getInstance().requestFaceAuth(mActivity, "EVENT_FACE_FROM_HOME", fromUrl, new FaceAuthUtils.FaceAuthCallBack() {

                @Override
                public void needFace() {
                }

                @Override
                public void noToFace() {
                    EventBus.getDefault().post(new OrderWorkEvent(true));
                    showProgressDialogDelay();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return boolean
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

}
