/*
 * Shows the driver's personal-center list and routes each tap on it to the matching account, web
 * or feature screen. initData reads header details from the arguments and asks the presenter for
 * rows. The presenter answers in callBackPersonalCenterInfo, and setListData puts the rows into
 * mDatas, the list the adapter displays. Header taps are routed by driver type and
 * DeviceInfo.auditState, and menu taps by the icon id tagged on each row. Some entries need a
 * second server round trip, getCityConiguration then getCityConigurationResult, and the scan path
 * can loop through a delayed handler message before scanQrCode runs. Scrolling reports the list's
 * offset to an optional listener so the host can change the header icon.
 */
package com.pellatia.lanbedor.order.ui.fragment.improve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pellatia.library.base.BaseSmartRecycleViewFragment;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderMyImproveAdapter;
import com.pellatia.lanbedor.order.bean.OrderMyBean;
import com.pellatia.lanbedor.order.bean.PersonalCenterInfo;
import com.pellatia.lanbedor.order.bean.eventbus.OrderResetMyList;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;
import com.pellatia.lanbedor.order.contract.PersonalCenterInfoContract;
import com.pellatia.lanbedor.order.driverenum.OrderAccountStateEnum;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.PersonalCenterInfoPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity;
import com.pellatia.lanbedor.order.ui.activity.ScanerQrcodeActivity;
import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的Fragment
 */
public class OrderMyImproveFragment extends BaseSmartRecycleViewFragment<PersonalCenterInfoPresenter>
        implements PersonalCenterInfoContract.IPersonalCenterInfoView {
    /**
     * Message code for baseHandler: scanQrCodePermission posts it with a 2000 ms delay while
     * waiting for a location, and handlerMessage turns it into a scanQrCode call.
     */
    public static final int MSG_PERMISSION = 2;
    public static final int GIRD_LAYOUT_COUNT = 3;// 网格纵向数量
    /**
     * Header details, taken from the "head_detail_info" argument or a sticky event with the same
     * tag; each refresh passes the current value to the presenter.
     */
    DetailInfoResp detailInfoResp = null;
    /**
     * The same list object is passed to the adapter constructor and to setNewData, so clearing or
     * filling it here changes what the adapter works from.
     */
    private List<PersonalCenterInfo> mDatas = new ArrayList<>();
    private OrderMyImproveAdapter orderMyImproveAdapter;

    /**
     * Stays null until the host calls setHeaderIconWhenScrollow; the scroll listener skips
     * reporting while it is null.
     */
    private ChangeHeaderIconWhenScrollow headerIconWhenScrollow;
    /**
     * Last measured header height. It is updated only while row 0 is the first visible row, and it
     * is reused to estimate the offset after the header has scrolled away.
     */
    int headerHeight;

    public static OrderMyImproveFragment newInstance() {
        return new OrderMyImproveFragment();
    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Nested scrolling is disabled so this list does not pass its scrolls on to scrolling
        // parents. The transparent background lets the host's background show through.
        getmRecyclerView().setHasFixedSize(true);
        getmRecyclerView().setNestedScrollingEnabled(false);
        getmRecyclerView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        // setOnScrollListener replaces any single listener set earlier. Each scroll event
        // recomputes the offset from the current layout instead of summing dy values.
        getmRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int distance = getDistance(recyclerView);
                if (getHeaderIconWhenScrollow() != null) {
                    // The host gets the pixel offset plus DeviceInfo.headUrl, so it can decide how
                    // to show the avatar for the current scroll depth.
                    getHeaderIconWhenScrollow().iconShowStatus(distance, DeviceInfo.headUrl);
                }

            }
        });
    }

    /**
     * Estimates how far the list has scrolled from its top, in pixels. The layout manager must be
     * a LinearLayoutManager, or the cast throws. Every row after the header is treated as having
     * the same height as the first visible row.
     */
    private int getDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        // The header height is measured only while the header is on screen, so later estimates can
        // add the full header height back in.
        if(position == 0){
            View headerView = layoutManager.findViewByPosition(0);
            headerHeight = headerView.getHeight();
        }
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        int distance;
        // With the header first visible, the offset is how far its top has moved up, for example
        // top -40 gives 0*h + 40 = 40.
        if(position == 0){
            distance = (position) * itemHeight - firstVisiableChildView.getTop();
        }else{
            // Header scrolled away: position 2, itemHeight 100, top -30, headerHeight 200 gives
            // 1*100 + 30 + 200 = 330.
            distance = (position - 1) * itemHeight - firstVisiableChildView.getTop() + headerHeight;
        }
        return distance;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing bundle or key leaves detailInfoResp as it was. A value of the wrong type
        // throws inside the try, and the exception is only printed.
        Bundle bundle = getArguments();
        if(bundle != null){
            try{
                detailInfoResp = (DetailInfoResp) bundle.getSerializable("head_detail_info");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The first load runs after the argument is read, so the presenter receives the header
        // details from the start.
        loadRefreshData();
    }

    @Override
    public void loadRefreshData() {
        // Rows are cleared before the request. The response is appended later in setListData, so
        // the old rows are gone even if no answer comes back.
        mDatas.clear();
        // Without a presenter no request is made, and the list stays empty until a later refresh.
        if (mPresenter != null) {
            mPresenter.requestGetPersonalCenterInfo(mContext, detailInfoResp);
        }
    }

    /**
     * Paging is switched off (isLoadMoreRefresh returns false), so there is nothing to load here.
     */
    @Override
    public void loadMoreData() {

    }

    @Override
    protected PersonalCenterInfoPresenter createPresener() {
        return new PersonalCenterInfoPresenter();
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        // The adapter is built over mDatas. Item taps go to menuItemClick. Header taps go to
        // clickMyHeader, which routes by DeviceInfo state and does not use the bean passed in.
        orderMyImproveAdapter = new OrderMyImproveAdapter(mDatas);
        orderMyImproveAdapter.setOrderMyBeanClickListener(new OrderMyImproveAdapter.OrderMyBeanClickListener() {
            @Override
            public void orderMyItemClick(View view, OrderMyBean bean) {
                menuItemClick(view, bean);
            }

            @Override
            public void orderMyHeaderClick( DetailInfoResp bean) {
                LogUtil.i("detailInfo.getAuditStatus() = " +DeviceInfo.auditState );
                clickMyHeader();
            }

        });

        return orderMyImproveAdapter;
    }

    /**
     * Picks an account screen in two steps: first taxi driver or not, then the group that
     * DeviceInfo.auditState falls in. For example, a non-taxi driver whose state is DRIVER_ABLE
     * lands on AccountCompleteInfoActivity. Targets are named by class-name strings, so this file
     * has no compile-time reference to those activities.
     */
    public void clickMyHeader(){
        if(DeviceInfo.isTaxiDriver()){
            if(DeviceInfo.auditState == OrderAuditStateEnum.NO_INFO.getValue() || DeviceInfo.auditState == OrderAuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()){
                // NO_INFO and WAIT_SUBMIT_AUDIT open the info-completion page, with the home
                // activity's name passed as from_activity.
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity").put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
            }else if(DeviceInfo.auditState == OrderAuditStateEnum.WAIT_AUDIT.getValue() ||
                    DeviceInfo.auditState == OrderAuditStateEnum.AUDITING.getValue() ||
                    DeviceInfo.auditState == OrderAuditStateEnum.AUDIT_FAIL.getValue()){
                // Waiting, auditing and failed states open the user-info page, flagged with
                // click_head_in.
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity").put("click_head_in", true).startClass();
            }else{
                // 实名账户个人信息
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity").startClass();
            }
        }else {
            if(DeviceInfo.auditState == OrderAuditStateEnum.NO_INFO.getValue() || DeviceInfo.auditState == OrderAuditStateEnum.WAIT_SUBMIT_AUDIT.getValue()){
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity").startClass();
            }else if(DeviceInfo.auditState == OrderAuditStateEnum.WAIT_AUDIT.getValue() ||
                    DeviceInfo.auditState == OrderAuditStateEnum.AUDITING.getValue() ||
                    DeviceInfo.auditState == OrderAuditStateEnum.DRIVER_ABLE.getValue()){
                // 跳转信息补录
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountCompleteInfoActivity").startClass();
            }else{
                // 未认证页面
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountNotApprovedActivity").startClass();
            }
        }
    }

    /**
     * Finds the tapped entry from the tag on the row's myragmentadapter_top ImageView. The tag
     * must be an Integer mipmap id, because unboxing a null tag throws. Most branches first
     * compare auditState with DRIVER_ABLE and show a toast below it, which relies on the enum
     * values rising in audit order.
     */
    private void menuItemClick(View view, OrderMyBean bean) {
        ImageView v = view.findViewById(R.id.myragmentadapter_top);
        int vId = (int) v.getTag();

        // Payment entry: asks the presenter for the city configuration with type 2.
        // getCityConigurationResult then opens the contract page only if the VIP service is on.
        if (vId == R.mipmap.icon_personal_pay) {
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                mPresenter.getCityConiguration(getActivity(), 2);
            }
        } else if (vId == R.mipmap.icon_personal_zhiding) {
            // Smart-order entry. When HzHealthyBizUtils says a phone check is needed, a health
            // check by area code runs first. Only a healthy result goes on to the report-URL
            // check, and only passOk leads to the type 1 configuration request. An unhealthy
            // result opens the health web page instead.
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                if(HzHealthyBizUtils.getInstance().isNeedCheckPhone()){
                    HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(getActivity(), DeviceInfo.getCurrentLocation().getAreaCode(),0, new HzHealthyBizUtils.HzHealthyCallBack() {
                        @Override
                        public void healthAction() {
                            HzHealthyBizUtils.getInstance().requestIntentWebUrl(getActivity()
                                    , DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                                        @Override
                                        public void passOk() {
                                            // The presenter is checked again here because this
                                            // runs later, from a callback, not during the tap.
                                            if(mPresenter != null){
                                                mPresenter.getCityConiguration(getActivity(), 1);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void unhealthyAction() {
                            HzHealthyBizUtils.getInstance().showWebHealthyActivity(getActivity());
                        }
                    });
                }else{
                    // If no phone check is needed, the report-URL check alone decides whether the
                    // type 1 configuration request is made.
                    HzHealthyBizUtils.getInstance().requestIntentWebUrl(getActivity()
                            , DeviceInfo.getCurrentLocation().getAreaCode(), new HzHealthyBizUtils.YiQingReportCallBack() {
                                @Override
                                public void passOk() {
                                    if(mPresenter != null){
                                        mPresenter.getCityConiguration(getActivity(), 1);
                                    }
                                }
                            });
                }
            }
        } else if (vId == R.mipmap.icon_personal_pingche) {
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                //拼车主界面
                H5ParamsReq h5ParamsReqBusCar = H5ParamsReq.create();
                // Carpool page: the H5 path plus "/sharing" and the parameters built by
                // H5ParamsReq.
                ActivityUtil.create(getActivity())
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                        .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/sharing?" + h5ParamsReqBusCar.build())
                        .startClass();
            }
        } else if (vId == R.mipmap.icon_personal_zhuanche) {
            //专车申请界面
            H5ParamsReq h5ParamsReq2 = H5ParamsReq.create();
            // The special-car upgrade page has no audit gate. Its title is "升级为" plus the
            // persisted "type_special_car" string.
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/special?" + h5ParamsReq2.build())
                    .put("title", "升级为"+ SharedPreferencesUtils.getPersistenceString("type_special_car"))
                    .put("isNeedChangeTitle", true)
                    .put("isClearCache", true)
                    .startClass();
        } else if (vId == R.mipmap.icon_personal_kuaiche) {
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                // bean.isUpdate() picks between two pages. True opens "/demotionExp", titled with
                // the persisted "type_fast_car" name. False opens "/lower".
                if (bean.isUpdate()) {
                    //降级界面
                    H5ParamsReq h5ParamsReq3 = H5ParamsReq.create();
                    ActivityUtil.create(getActivity())
                            .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/demotionExp?" + h5ParamsReq3.build())
                            .put("title", "降级为"+ SharedPreferencesUtils.getPersistenceString("type_fast_car"))
                            .put("isNeedChangeTitle", true)
                            .put("isClearCache", true)
                            .startClass();
                } else {
                    //大小转换 降级升级
                    H5ParamsReq h5ParamsReqFastCar = H5ParamsReq.create();
                    ActivityUtil.create(getActivity())
                            .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                            .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/lower?" + h5ParamsReqFastCar.build())
                            .startClass();
                }
            }
        } else if (vId == R.mipmap.icon_personal_spread) {
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
               //服务站点
                H5ParamsReq h5ParamsReq = H5ParamsReq.create(null);
                // This request starts from create(null), and token, device id, area code and the
                // default host are appended by hand before build().
                h5ParamsReq.append("token",DeviceInfo.getToken());
                h5ParamsReq.append("deviceId",DeviceInfo.getDeviceId());
                h5ParamsReq.append("areaCode", OrderUtils.getAreaCode(getActivity()));
                h5ParamsReq.append("serviveUrl",AccessLayerHostNew.getInstance().getDefHost());

                ActivityUtil.create(getActivity())
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                        .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/activity?" + h5ParamsReq.build())
                        .startClass();

            }
        } else if (vId == R.mipmap.icon_personal_share) {
            //分享
            LogUtil.i("分享");
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                // The share page gets the current user id and phone as the recommender, plus the
                // area code.
                h5ParamsReq.append("recommendUserId", DeviceInfo.getUserId());
                h5ParamsReq.append("recomPhone", DeviceInfo.phone);
                h5ParamsReq.append("areaCode", OrderUtils.getAreaCode(getActivity()));
                ActivityUtil.create(getActivity())
                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                        .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/recommended?" + h5ParamsReq.build())
                        .put("title", "分享推荐")
                        .put("isNeedChangeTitle", true)
                        .put("isClearCache", true)
                        .startClass();
            }
        } else if (vId == R.mipmap.icon_personal_contact) {
            //联系客服
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCustomerServiceActivity")
                    .startClass();
        } else if (vId == R.mipmap.icon_personal_teach) {
            //新手教学
            H5ParamsReq h5ParamsReq = H5ParamsReq.create();
            // Tutorial page: served from the OSS https base rather than the H5 path. It opens with
            // an empty title and isNeedChangeTitle set.
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url",
                            AccessLayerHostNew.getInstance().getOSSHttpsUrl() + "/html/novice_teaching/index.html?" + h5ParamsReq.build())
                    .put("title", "")
                    .put("isNeedChangeTitle", true)
                    .put("isClearCache", true)
                    .startClass();
        } else if (vId == R.mipmap.icon_personal_set) {
            //设置
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSettingActivity")
                    .startClass();
        } else if (vId == R.mipmap.icon_personal_yunli) {// 运力合作
            if (DeviceInfo.auditState < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                ToastUtils.showToast("请先完善资料");
            } else {
                // Capacity cooperation is handed to the presenter's intoHome. The same gate as the
                // other entries applies first.
                if (mPresenter != null) {
                    mPresenter.intoHome(getContext());
                }
            }
        } else if (vId == R.mipmap.icon_personal_mall) {// 外卖

            String url = null;
            // The switch picks the page address from the default gateway host. "?platform=1" is
            // appended before launch, and isShowTitle is passed as false.
            switch (AccessLayerHostNew.getInstance().getDefHost()) {
                case "https://gateway.example:8501":
                    url = "https://mall.example/";
                    break;

                default:
                    url = "https://mall.example/";
                    break;

            }

            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", url + "?platform=1")
                    .put("isShowTitle", false)
                    .put("isClearCache", true)
                    .startClass();
        } else if (vId == R.mipmap.icon_personal_photo) {// 扫一扫
            // The QR scanner opens only after the camera permission is granted. A refusal just
            // shows a toast telling the user to enable it in settings.
            PermissionHelp.getInstance().checkCamera(getActivity(), new PermissionHelp.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    ActivityUtil.create(getActivity()).go(ScanerQrcodeActivity.class).start();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    ToastUtils.showToast("获取权限失败，请在设置中开启拍照权限");
                }
            });
        } else if (vId == R.mipmap.icon_personal_home) {// 司机之家
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/restaurant")
                    .put("title", "司机之家")
                    .put("isShowClose", false)
                    .put("isClearCache", true)
                    .startClass();

        } else if (vId == R.mipmap.icon_personal_decect) {// 全网监听

            // Utils.enableClick(2000) guards this entry, so a tap the helper rejects opens
            // nothing.
            if (Utils.enableClick(2000)) {
                ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.improve.check.activity.FeatureCheckOrderListenerActivity").startClass();
            }
        } else if (vId == R.mipmap.icon_personal_audit) {// 人证核验

            // Driver identity check page: the H5 path plus "/checkDriver", opened with an empty
            // title and isNeedChangeTitle set.
            ActivityUtil.create(getActivity())
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/checkDriver")
                    .put("title", "")
                    .put("isNeedChangeTitle", true)
                    .put("isClearCache", true)
                    .startClass();
        }
    }

    @Override
    public void jumpOrderTransportActivity() {
        // The visit event is recorded before the transport screen starts, so it is logged even if
        // the launch then fails.
        visitCooperationHome(); //访问运力合作页面
        Intent intent = new Intent(getActivity(), OrderTransportActivity.class);
        startActivity(intent);
    }

    private void visitCooperationHome() {
        SensorsDataHelper.getInstance().visitCooperationHome("访问运力合作页面");
    }


    /**
     * Sticky delivery hands over the latest posted message when this fragment subscribes, so
     * header details can arrive before or after the rows load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        if("head_detail_info".equals(event.getTag())){
            if (event.object instanceof DetailInfoResp) {
                // A message with this tag but a different payload type keeps the old
                // detailInfoResp, and the current value is still pushed into row 0 and redrawn.
                detailInfoResp = (DetailInfoResp) event.object;
            }

            // Row 0 carries the header details. With no rows yet only the field changes, and the
            // next refresh passes it to the presenter. A null row 0 returns before the adapter is
            // notified.
            if(mDatas.size()>0){
                PersonalCenterInfo personalCenterInfo = mDatas.get(0);
                if(personalCenterInfo == null){
                    return;
                }
                personalCenterInfo.setDetailInfoResp(detailInfoResp);
            }

            if(orderMyImproveAdapter != null){
                orderMyImproveAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderResetMyList event) {
        // Any posted OrderResetMyList reloads the whole list from the presenter.
        loadRefreshData();
    }

    @Override
    public void callBackPersonalCenterInfo(List<PersonalCenterInfo> list) {
        // The refresh indicator is stopped before the rows are applied, whether or not the list is
        // empty.
        loadRefreshFinish();
        setListData(list);
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Only MSG_PERMISSION is handled here. Every message first goes to the base handler.
        switch (msg.what) {
            case MSG_PERMISSION:
                scanQrCode();
                break;
        }
    }

    @Override
    public void getCityConigurationResult(OrderMyFragmentResp resp, int type) {
        // type 1 comes from the smart-order entry and type 2 from the payment entry. For example,
        // type 1 with appointOrderStatus 0 shows "暂未开放该服务". A null response shows one toast for
        // either type.
        if (resp != null) {
            if (type == 1) {// type 1 智订单  2 签约支付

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

    /**
     * Clears old rows when the base class's isRefreshing flag is set, then appends. An empty
     * result with rows already present marks that there is no more data. An empty result with no
     * rows shows the empty layout, made from "暂无" plus the pernal_info_title string.
     */
    private void setListData(List<PersonalCenterInfo> listData) {
        dismissTip();
        boolean isEmpty = (listData == null || listData.size() == 0);
        if (isRefreshing) {
            mDatas.clear();
        }
        if (!isEmpty) {
            mDatas.addAll(listData);

            // setNewData gets mDatas itself, so after a 5-row answer on a refresh the adapter
            // holds exactly those 5 rows.
            orderMyImproveAdapter.setNewData(mDatas);
        } else {
            if (mDatas.size() > 0) {
                finishLoadMoreWithNoMoreData();
            } else {
                String message = mContext.getString(R.string.pernal_info_title);
                setEmptyLayout("暂无" + message, R.mipmap.pic_income);
                orderMyImproveAdapter.setNewData(mDatas);
            }
        }
    }

    @Override
    protected boolean isHeaderRefresh() {
        // Pull-to-refresh is off. In this class a reload comes from initData or from the
        // OrderResetMyList event.
        return false;
    }

    @Override
    protected boolean isLoadMoreRefresh() {
        return false;
    }

    private void scanQrCodePermission() {

        // Asks for fine and coarse location with request code 110. Once both are granted, scanning
        // waits until a location exists or the delayed message fires.
        AndPermission.with(OrderMyImproveFragment.this).requestCode(110).permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION").callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // With no location yet, a progress dialog is shown, "init_location" is posted on
                // the event bus, and MSG_PERMISSION is scheduled for 2000 ms later. When it fires,
                // scanQrCode runs whether or not a location has arrived by then.
                if (OrderUtils.getLocation(getActivity()) == null) {
                    showProgressDialog();
                    EventBus.getDefault().post(new EventBusMsg("init_location"));
                    HandlerUtils.sendMessageDelay(baseHandler, MSG_PERMISSION, 2000L);
                    return;
                }
                // With a location known, any pending MSG_PERMISSION is removed before scanning, so
                // an earlier delayed message cannot start a second scan.
                baseHandler.removeMessages(MSG_PERMISSION);
                scanQrCode();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                LogUtil.e("授权失败--------" + deniedPermissions.toString());
                ToastUtils.showToast("请授权定位后再扫码体验");
            }
        }).start();
    }

    private void scanQrCode() {
        // Dismisses the dialog that scanQrCodePermission may have shown while waiting for a
        // location.
        dismissProgressDialog();
        // A fast-car driver at DRIVER_ABLE or above whose account state is DRIVER_LOCK_ORDER is
        // stopped before the general check.
        if (DeviceInfo.isFastDriver() && DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()
                && DeviceInfo.accountStatus == OrderAccountStateEnum.DRIVER_LOCK_ORDER.getValue()) {
            ToastUtils.showToast("亲爱的车主，系统已限制您接单");
            return;
        }

        // Fast, carpool and special-car drivers at DRIVER_ABLE or above reach the QR-code order
        // page. Anyone else is told to complete their profile.
        if ((DeviceInfo.isFastDriver() || DeviceInfo.isBusCarDriver() || DeviceInfo.isSpecialCarDriver())
                && DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()) {// 快车司机和实名司机
            ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureQrCodeOrderActivity").startClass();
        } else {
            ToastUtils.showToast("请先完善资料");
        }
    }

    /**
     * 处理滚动刷新改变头像显示的接口对象
     */
    public ChangeHeaderIconWhenScrollow getHeaderIconWhenScrollow() {
        return headerIconWhenScrollow;
    }

    /**
     * The host registers here to receive scroll offsets. Passing null stops the reports.
     */
    public void setHeaderIconWhenScrollow(ChangeHeaderIconWhenScrollow headerIconWhenScrollow) {
        this.headerIconWhenScrollow = headerIconWhenScrollow;
    }

    /**
     * Implemented by the host: it receives the scroll offset in pixels and the avatar URL on every
     * scroll event.
     */
    public interface ChangeHeaderIconWhenScrollow{
        public void iconShowStatus(int distance,String resourceUrl);
    }
}
