/*
 * Builds the driver's personal tab, with a header showing name, avatar and ratings and a
 * three-column grid of menu entries chosen from the driver-type flags in DeviceInfo. A grid click
 * is matched by the icon resource id stored as the tapped item's tag. Most entries first require
 * an audit state of at least DRIVER_ABLE, then open a web page or screen. The scan and flat-fee
 * entries ask the presenter for the city configuration, and the answer returns in
 * getCityConigurationResult with request type 1 or 2. A sticky EventBus detail message refreshes
 * the header and adds or removes the capacity-cooperation entry, and an OrderResetMyList event
 * rebuilds the grid.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.OrderMyFragmentAdapter;
import com.pellatia.lanbedor.order.bean.OrderMyBean;
import com.pellatia.lanbedor.order.bean.eventbus.OrderResetMyList;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;
import com.pellatia.lanbedor.order.driverenum.OrderAccountStateEnum;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderMyFragmentPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity;
import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.pellatia.lanbedor.order.view.OrderMyFragmentView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMyFragment extends OrderBaseFragment<OrderMyFragmentPresenter> implements OrderMyFragmentView {
    /**
     * What handlerMessage receives two seconds after a location fix was requested; it turns it
     * into scanQrCode whether or not a location has arrived by then.
     */
    public static final int MSG_PERMISSION = 2;
    public static final int GIRD_LAYOUT_COUNT = 3;
    @BindView(R2.id.tv_service_score)
    TextView serviceScore;
    @BindView(R2.id.tv_star_score)
    TextView starScore;
    @BindView(R2.id.tv_head)
    ImageView tvHead;
    @BindView(R2.id.tv_user_name)
    TextView userName;
    @BindView(R2.id.gv_more)
    RecyclerView gvMore;
    private Unbinder unbinder;
    private OrderMyFragmentAdapter adapter;

    /**
     * The same list object is handed to the adapter, so onEvent can add or remove an entry in
     * place and only needs notifyDataSetChanged to redraw the grid.
     */
    private List<OrderMyBean> list;
    /**
     * One instance is kept for the capacity-cooperation entry, so onEvent can test for it with
     * contains and take it out with remove.
     */
    private OrderMyBean orderMyBean;
    /**
     * Last driver detail received; it is kept when a later message carries a different kind of
     * object.
     */
    private DetailInfoResp detailInfo = null;
    private boolean allowWork = true;

    public static OrderMyFragment newInstance() {
        return new OrderMyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fragment_my, container, false);
        // Binding must come before init, which configures gvMore and writes userName and tvHead.
        unbinder = ButterKnife.bind(this, view);
        // Registration comes before init, so a sticky detail message can be delivered while
        // adapter and list are still unset; onEvent's adapter check skips the grid update in that
        // case.
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    /**
     * Taxi drivers get only the last four entries. A fast driver gets eight entries: flat fee,
     * village carpool, scan, upgrade, then share, referral, contact and settings. A bus driver
     * gets flat fee, scan and switch-to-fast-car ahead of the common four.
     */
    public List<OrderMyBean> getOrderMyBeanList() {
        List<OrderMyBean> list = new ArrayList<>();
        if (!DeviceInfo.isTaxiDriver()) {
            list.add(new OrderMyBean("平台费包干", R.mipmap.icon_home_vip, true));
            if (DeviceInfo.isBusCarDriver()) {
                list.add(new OrderMyBean("扫码体验", R.mipmap.icon_home_code));
                list.add(new OrderMyBean("变更为快车", R.mipmap.icon_fastcar));
            } else if (DeviceInfo.isFastDriver()) {
                list.add(new OrderMyBean("开通村村通拼车", R.mipmap.icon_home_pinche));
                list.add(new OrderMyBean("扫码体验", R.mipmap.icon_home_code));
            } else {
                list.add(new OrderMyBean("扫码体验", R.mipmap.icon_home_code));
            }
            // A separate chain from the one above; the upgrade and downgrade titles append a
            // car-type name read from persisted preferences.
            if (DeviceInfo.isFastDriver()) {
                list.add(new OrderMyBean("升级为" + SharedPreferencesUtils.getPersistenceString("type_special_car"), R.mipmap.icon_update_mine));
            } else if (DeviceInfo.isSpecialCarDriver()) {
                list.add(new OrderMyBean("降级为" + SharedPreferencesUtils.getPersistenceString("type_fast_car"), R.mipmap.icon_demotion_mine));
            }
        }
        list.add(new OrderMyBean("分享推荐", R.mipmap.icon_share_mine));
        list.add(new OrderMyBean("推荐有奖", R.mipmap.icon_spread_mine));
        list.add(new OrderMyBean("联系我们", R.mipmap.icon_contact_mine));
        list.add(new OrderMyBean("设置", R.mipmap.icon_setting_mine));
        return list;
    }

    /**
     * Each call creates a new list and adapter, so a reset drops any capacity-cooperation entry
     * added earlier; it comes back only with the next head_detail_info message.
     */
    public void init() {
        // Created here but left out of the initial list; onEvent adds it for transport drivers.
        orderMyBean = new OrderMyBean("运力合作", R.mipmap.icon_personal_yunli);
        list = getOrderMyBeanList();


        adapter = new OrderMyFragmentAdapter(R.layout.order_view_more, list);
        gvMore.setLayoutManager(new GridLayoutManager(getContext(), GIRD_LAYOUT_COUNT));
        gvMore.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch relies on the tag of the item's image view holding the entry's icon id,
                // compared against the mipmap ids used in getOrderMyBeanList, so no two entries
                // may share an icon.
                ImageView v = (ImageView) view.findViewById(R.id.myragmentadapter_top);
                int tagId = (int) v.getTag();
                if (tagId == R.mipmap.icon_share_mine) {
                    LogUtil.i("分享");
                    // Drivers whose audit state is below DRIVER_ABLE get a toast and go no
                    // further. Settings, contact, upgrade and downgrade skip this check.
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    // The query string carries the user id, phone and area code, and is appended
                    // to the H5 base path after "/recommended?".
                    H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                    h5ParamsReq.append("recommendUserId", DeviceInfo.getUserId());
                    h5ParamsReq.append("recomPhone", DeviceInfo.phone);
                    h5ParamsReq.append("areaCode", OrderUtils.getAreaCode(getActivity()));
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/recommended" + "?" + h5ParamsReq.build())
                            .put("title", "分享推荐").put("isNeedChangeTitle", true).put("isClearCache", true)
                            .startClass();
                } else if (tagId == R.mipmap.icon_setting_mine) {
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSettingActivity")
                            .startClass();
                } else if (tagId == R.mipmap.icon_contact_mine) {
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCustomerServiceActivity")
                            .startClass();
                } else if (tagId == R.mipmap.icon_home_code) {
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    // When a phone health check is required, only the healthy callback continues
                    // to the type 1 configuration request; the unhealthy path opens the health web
                    // page instead.
                    if (HzHealthyBizUtils.getInstance().isNeedCheckPhone()) {
                        HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(getActivity(),
                                DeviceInfo.getCurrentLocation().getAreaCode(), 0,
                                new HzHealthyBizUtils.HzHealthyCallBack() {
                                    @Override
                                    public void healthAction() {
                                        // Type 1 marks the scan request; getCityConigurationResult
                                        // then checks appointOrderStatus.
                                        mPresenter.getCityConiguration(getActivity(), 1);
                                    }

                                    @Override
                                    public void unhealthyAction() {
                                        HzHealthyBizUtils.getInstance().showWebHealthyActivity(getActivity());
                                    }
                                });
                    } else {
                        mPresenter.getCityConiguration(getActivity(), 1);
                    }
                } else if (tagId == R.mipmap.icon_update_mine) {
                    H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/special" + "?" + h5ParamsReq.build())
                            .put("title", "升级为" + SharedPreferencesUtils.getPersistenceString("type_special_car"))
                            .put("isNeedChangeTitle", true).put("isClearCache", true)
                            .startClass();
                } else if (tagId == R.mipmap.icon_demotion_mine) {
                    H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/demotionExp" + "?" + h5ParamsReq.build())
                            .put("title", "降级为" + SharedPreferencesUtils.getPersistenceString("type_fast_car"))
                            .put("isNeedChangeTitle", true).put("isClearCache", true)
                            .startClass();
                } else if (tagId == R.mipmap.icon_home_vip) {
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    // Type 2 marks the flat-fee request; the result checks vipServiceStatus.
                    mPresenter.getCityConiguration(getActivity(), 2);
                } else if (tagId == R.mipmap.icon_spread_mine) {
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    H5ParamsReq h5ParamsReq = H5ParamsReq.create(null);
                    // Token, device id, area code and the default host go to the "/activity" page
                    // as query parameters.
                    h5ParamsReq.append("token", DeviceInfo.getToken());
                    h5ParamsReq.append("deviceId", DeviceInfo.getDeviceId());
                    h5ParamsReq.append("areaCode", OrderUtils.getAreaCode(getActivity()));
                    h5ParamsReq.append("serviveUrl", AccessLayerHostNew.getInstance().getDefHost());
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/activity" + "?" + h5ParamsReq.build())
                            .startClass();
                } else if (tagId == R.mipmap.icon_fastcar) {
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    H5ParamsReq h5ParamsReqFastCar = H5ParamsReq.create();
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/lower" + "?" + h5ParamsReqFastCar.build())
                            .startClass();
                } else if (tagId == R.mipmap.icon_home_pinche) {
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    H5ParamsReq h5ParamsReqBusCar = H5ParamsReq.create();
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/sharing" + "?" + h5ParamsReqBusCar.build())
                            .startClass();
                }else if (tagId == R.mipmap.icon_personal_yunli){
                    if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("请先完善资料");
                        return;
                    }
                    // Guarded because mPresenter may be unset. jumpOrderTransportActivity is the
                    // view callback that opens the transport screen.
                    if (mPresenter != null) {
                        mPresenter.intoHome(getContext());
                    }
                }
            }

        });
        setHeadName();
    }

    @Override
    public void jumpOrderTransportActivity() {
        // The analytics visit is recorded before the screen starts, so each opening is counted.
        visitCooperationHome();
        Intent intent = new Intent(getActivity(), OrderTransportActivity.class);
        startActivity(intent);
    }

    private void visitCooperationHome() {
        SensorsDataHelper.getInstance().visitCooperationHome("访问运力合作页面");
    }

    public void setHeadName() {
        // A missing name or the literal text "null" shows as blank instead of "null  ID:…".
        if (DeviceInfo.name == null || "null".equals(DeviceInfo.name)) {
            userName.setText("");
        } else {
            userName.setText(DeviceInfo.name + "  ID:" + DeviceInfo.getUserId());
        }
        // The placeholder head image is used until the URL loads or when it cannot be loaded.
        ImageUtils.glide(getActivity(), DeviceInfo.headUrl, tvHead, R.mipmap.ic_baseinfo_head, true, true);
    }

    @Override
    protected OrderMyFragmentPresenter createPresener() {
        return new OrderMyFragmentPresenter(getActivity());
    }

    /**
     * Sticky delivery on the main thread means the latest detail message reaches a newly
     * registered fragment. Only the "head_detail_info" tag is handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        switch (event.getTag()) {
            case "head_detail_info":
                setHeadName();
                // If the message carries no DetailInfoResp, the earlier detail is kept and the
                // scores are redrawn from it.
                if (event.object instanceof DetailInfoResp) {
                    detailInfo = (DetailInfoResp) event.object;
                }
                if (detailInfo != null) {
                    if (adapter != null) {
                        // The cooperation entry shows only for transport drivers. If absent and
                        // the driver is transport, it is appended as the last grid item. If
                        // present and the driver is not, it is removed. Otherwise the list is left
                        // as is.
                        if (!list.contains(orderMyBean)) {
                            if (DeviceInfo.isTransportDriver()) {
                                list.add(orderMyBean);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!DeviceInfo.isTransportDriver()) {
                                list.remove(orderMyBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Formatted to one decimal in the default locale, so a star level of 4 shows
                    // as "4.0" (some locales use a comma as the decimal mark).
                    starScore.setText(String.format("%.1f", Float.valueOf(detailInfo.getStarLevel())));
                    serviceScore.setText("" + detailInfo.getScore());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the whole grid, so flags in DeviceInfo that changed since the last build are
     * applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final OrderResetMyList event) {
        init();
    }

    /**
     * The avatar opens one of three screens by audit state. NO_INFO or WAIT_SUBMIT_AUDIT opens the
     * profile-completion page with the home activity as origin. WAIT_AUDIT, AUDITING or AUDIT_FAIL
     * opens user info with click_head_in set. Any other state opens the personal page.
     */
    @OnClick(R2.id.tv_head)
    void onClick(View view) {
        // 头像点击
        if (view.getId() == R.id.tv_head) {
            LogUtil.i("detailInfo.getAuditStatus() = " + DeviceInfo.auditState);
            // 未完善资料 跳完善资料页面
            if (DeviceInfo.auditState == OrderAuditStateEnum.NO_INFO.getValue()
                    || DeviceInfo.auditState == OrderAuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()) {
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity")
                        .put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                        .startClass();
            } else if (DeviceInfo.auditState == OrderAuditStateEnum.WAIT_AUDIT.getValue()
                    || DeviceInfo.auditState == OrderAuditStateEnum.AUDITING.getValue()
                    || DeviceInfo.auditState == OrderAuditStateEnum.AUDIT_FAIL.getValue()) {
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity")
                        .put("click_head_in", true)
                        .startClass();
            } else {
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity")
                        .startClass();
            }
        }
    }

    /**
     * The base handler's own messages are handled first; MSG_PERMISSION finishes the delayed scan
     * path.
     */
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_PERMISSION:
                scanQrCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView registers with EventBus each time the view is created, so unregistering
        // here is needed; registering an already registered subscriber makes EventBus throw.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for fine and coarse location under request code 110. Once granted, a known location
     * goes straight to scanning. Without one, the code shows a progress dialog, posts
     * "init_location" and retries through the handler after 2000 ms.
     */
    private void scanQrCodePermission() {
        AndPermission.with(this)
                .requestCode(110)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (OrderUtils.getLocation(getActivity()) == null) {
                            showProgressDialog();
                            EventBus.getDefault().post(new EventBusMsg("init_location"));
                            HandlerUtils.sendMessageDelay(baseHandler, MSG_PERMISSION, 2000L);
                        } else {
                            // Drops any delayed message still pending, so the scan screen does not
                            // open a second time.
                            baseHandler.removeMessages(MSG_PERMISSION);
                            scanQrCode();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        LogUtil.e("授权失败--------" + deniedPermissions.toString());
                        ToastUtils.showToast("请授权定位后再扫码体验");
                    }
                }).start();
    }

    /**
     * The dialog is dismissed first because the delayed path reaches this method with the progress
     * dialog still shown.
     */
    private void scanQrCode() {
        dismissProgressDialog();
        // A fast driver whose audit state has reached DRIVER_ABLE but whose account status is
        // DRIVER_LOCK_ORDER is blocked with its own message.
        if (DeviceInfo.isFastDriver() && DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()
                && DeviceInfo.accountStatus == OrderAccountStateEnum.DRIVER_LOCK_ORDER.getValue()) {
            ToastUtils.showToast("亲爱的车主，系统已限制您接单");
        } else if (!DeviceInfo.isFastDriver() && !DeviceInfo.isBusCarDriver() && !DeviceInfo.isSpecialCarDriver()
                || DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
            ToastUtils.showToast("请先完善资料");
        } else {
            ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureQrCodeOrderActivity")
                    .startClass();

        }
    }

    /**
     * A null response shows "not yet enabled". Type 1 continues to the location permission only
     * when appointOrderStatus is 1. Type 2 opens the contract screen only when vipServiceStatus is
     * true. Any other type does nothing.
     */
    @Override
    public void getCityConigurationResult(OrderMyFragmentResp resp, int type) {
        if (resp != null) {
            if (type == 1) {
                if (resp.getAppointOrderStatus() == 1) {
                    scanQrCodePermission();
                } else {
                    ToastUtils.showToast("暂未开放该服务");
                }
            } else if (type == 2) {
                if (resp.isVipServiceStatus()) {
                    ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureContractActivity").startClass();
                } else {
                    ToastUtils.showToast("暂未开放该服务");
                }
            }
        } else {
            ToastUtils.showToast("该功能暂未开通.");
        }
    }
}
