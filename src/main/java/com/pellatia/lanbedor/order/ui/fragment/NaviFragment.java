/*
 * Runs the in-app navigation overlay for a running order. It shows the remaining distance and
 * time, switches the map between following and overview modes, handles zoom, route preference, the
 * third-party navigation chooser and reporting, and passes each action to the map interface.
 * `init` must run first: it stores the order in the arguments, keeps the map interface and initial
 * route status, and commits a replace transaction. When the view is created the fragment binds its
 * views, registers on EventBus, switches to the built-in map in mode 0 and replays the initial
 * status. After that, tagged events swap the info text and which controls are visible, or restyle
 * the overlay for day or night. The host learns of the exit tap through `INaviInterface`.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.base.BaseFragment;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.NavigationMode;
import com.pellatia.library.bean.RouteStatusChangeBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.global.OrderUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviFragment extends BaseFragment {
    /**
     * Bundle key under which `init` stores the serialized running order and `initData` reads it
     * back.
     */
    private static final String TAG_ORDER = "travelorder";
    Unbinder unbinder;
    //是否是全览
    private boolean fullViewBool;
    @BindView(R.id.order_msg_info_tv)
    TextView orderMsgInfoTv;
    @BindView(R.id.setting_ui_container)
    LinearLayout setting_ui_container;
    @BindView(R.id.full_view)
    ImageView full_view;
    @BindView(R.id.exit_tv)
    TextView exit_tv;
    @BindView(R.id.zoom_container)
    LinearLayout zoom_container;
    @BindView(R.id.select_navi_tv)
    TextView select_navi_tv;
    @BindView(R.id.switch_nvi_tv)
    TextView switch_nvi_tv;
    @BindView(R.id.plus_zoom)
    TextView plus_zoom_tv;
    @BindView(R.id.down_zoom)
    TextView down_zoom_tv;
    /**
     * Assigned only in `init`, together with the initial status and order arguments, so `init` has
     * to run before the view is created.
     */
    private MapInterface.TravleMapInterface mapNaviInterface;
    /**
     * Seeded by `init`, then replaced by the payload of each route_status_change event.
     */
    private RouteStatusChangeBean routeStatusChangeBean;
    /**
     * Created in `initData` only when the order argument is present; `selectNavi` reads it.
     */
    private MapNaviInterface.ChoiceNavi naviPop;
    @BindView(R.id.report_iv)
    ImageView report_iv;

    @Override
    protected BaseMvpPresenter createPresener() {
        // No presenter: this fragment talks to the map interface directly.
        return null;
    }

    private INaviInterface naviInterface;
    /**
     * `setArguments` comes before the transaction is committed, and commit runs asynchronously.
     * This means the fields are already set when `onCreateView` later reads them.
     */
    public void init(FragmentManager fm, int containerId, MapInterface.TravleMapInterface mapInterface, RouteStatusChangeBean status, TravelOrder runningOrder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER,runningOrder);
        this.setArguments(bundle);
        mapNaviInterface = mapInterface;
        routeStatusChangeBean = status;
        //添加fragment
        FragmentTransaction transactionFlight = fm.beginTransaction();
        transactionFlight.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transactionFlight.replace(containerId, this);
        transactionFlight.commit();
    }

    /**
     * 主题色切换
     */
    private void initTheme(){
        // Night mode uses white text and the night drawables. Day mode uses `color_333333` for the
        // info, exit and route-preference labels and black for the zoom and switch labels. It runs
        // only on a THEME_SWITCH event, so the initial look comes from the layout.
        boolean nightStatus = mapNaviInterface.isNightStatus();
        setting_ui_container.setBackground(nightStatus?getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape_night):getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape));
        orderMsgInfoTv.setTextColor(nightStatus?0xffffffff:getResources().getColor(R.color.color_333333) );
        exit_tv.setTextColor(nightStatus?0xffffffff:getResources().getColor(R.color.color_333333) );
        select_navi_tv.setTextColor(nightStatus?0xffffffff:getResources().getColor(R.color.color_333333) );
        down_zoom_tv.setTextColor(nightStatus?0xffffffff:0xff000000);
        plus_zoom_tv.setTextColor(nightStatus?0xffffffff:0xff000000);
        zoom_container.setBackground(nightStatus?getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape_night):getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape));
        Drawable drawable = nightStatus?getResources().getDrawable(R.mipmap.choose_icon_right_white):getResources().getDrawable(R.mipmap.choose_icon_right);
        // `setCompoundDrawables` draws using the drawable's own bounds, so without these the arrow
        // would have zero size; here it is 10dp square.
        drawable.setBounds(0, 0, DensityUtil.dp2px(getContext(),10), DensityUtil.dp2px(getContext(),10));
        switch_nvi_tv.setCompoundDrawables(null, null, drawable, null);
        switch_nvi_tv.setBackground(nightStatus?getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape_night):getResources().getDrawable(R.drawable.bg_navi_bottom_btn_shape));
        switch_nvi_tv.setTextColor(nightStatus?0xffffffff:0xff000000);
        full_view.setImageDrawable(nightStatus?getResources().getDrawable(R.mipmap.night_full_view):getResources().getDrawable(R.mipmap.full_view));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.order_activity_travel_navi,container,false);
        // Views must be bound before `initData`, because `initData` calls `onEvent`, and `onEvent`
        // writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // `initView` switches to the built-in map and sets mode 0, the non-overview state that the
        // full-view toggle returns to.
        initView();
        initData();
        return  view;
    }

    private void initView() {
        if (mapNaviInterface!=null){
            mapNaviInterface.switchBuiltInNaviMap();
            mapNaviInterface.setNaviMode(0);
        }
    }

    private void initData(){
        // Feeds the status given to `init` through the same handler as live events. The info text
        // and button visibility therefore start in the route-status state.
        onEvent(new EventBusMsg("route_status_change",routeStatusChangeBean));
        // When no order argument exists, `naviPop` stays null.
        if (this.getArguments().getSerializable(TAG_ORDER)!=null){
            TravelOrder runningOrder = (TravelOrder) this.getArguments().getSerializable(TAG_ORDER);
            naviPop = OrderUtils.getMapNaviPop(getContext());
            if (runningOrder != null) {
                naviPop.initData(runningOrder);
            }
        }
    }

    @OnClick({R.id.exit_tv,R.id.select_navi_tv,R.id.switch_nvi_container,R.id.full_view,R.id.order_msg_info_tv,
            R.id.plus_zoom,R.id.down_zoom,R.id.report_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.exit_tv) {
            if (naviInterface!=null){
                naviInterface.exit();
            }
        }else if(view.getId() == R.id.select_navi_tv){
            mapNaviInterface.showRoutePreferenceDialog(getActivity());
        }else if (view.getId() == R.id.switch_nvi_container){
            selectNavi();
        }else if (view.getId() == R.id.full_view){
            // First tap: the flag becomes true, mode 1 (overview) is set, and the `head_stock`
            // icon is shown. Second tap: the flag becomes false, mode 0 is set, and the
            // `full_view` icon returns. Each icon has a `night_` variant picked by
            // `isNightStatus`.
            fullViewBool = !fullViewBool;
            //fullViewBool：true是全览，false是继续导航
            if(fullViewBool){
                mapNaviInterface.setNaviMode(1);
            }else {
                mapNaviInterface.setNaviMode(0);
            }
            boolean nightStatus = mapNaviInterface.isNightStatus();
            Drawable resources = fullViewBool?nightStatus?getResources().getDrawable(R.mipmap.night_head_stock):getResources().getDrawable(R.mipmap.head_stock):nightStatus?getResources().getDrawable(R.mipmap.night_full_view):getResources().getDrawable(R.mipmap.full_view);
            full_view.setImageDrawable(resources);
        }else if (view.getId()==R.id.order_msg_info_tv){
            // Acts only while the label reads 继续导航, which the CHANGE_NAVI event sets. It then
            // restores the mode held by `NavigationMode.getCurrentNaviMode()`.
            if (orderMsgInfoTv.getText().equals("继续导航")){
                mapNaviInterface.setNaviMode(NavigationMode.getCurrentNaviMode());
            }
        }else if (view.getId() == R.id.plus_zoom){
            // Steps one zoom level per tap, for example 15 to 16. No range check happens here, so
            // limits are left to the map interface.
            float zoomLev = mapNaviInterface.getZoomLev();
            zoomLev+=1;
            mapNaviInterface.setZoomLev(zoomLev);
        }else if (view.getId() == R.id.down_zoom){
            float zoomLev = mapNaviInterface.getZoomLev();
            zoomLev-=1;
            mapNaviInterface.setZoomLev(zoomLev);
        }else if (view.getId() == R.id.report_iv){
            if (mapNaviInterface!=null){
                mapNaviInterface.report();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // A null message or an empty tag is ignored, and unknown tags fall through the switch
        // untouched.
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            switch (msg.getTag()) {
                case "route_status_change":
                    if (orderMsgInfoTv!=null){
                        // Resets the colour here because CHANGE_NAVI turns the label blue.
                        orderMsgInfoTv.setTextColor(mapNaviInterface!=null&&mapNaviInterface.isNightStatus()?0xffffffff:getResources().getColor(R.color.color_333333) );
                        routeStatusChangeBean=(RouteStatusChangeBean) msg.getObject();
                        if(routeStatusChangeBean!=null){
                            // Builds the text 剩余 followed by the distance and time, each formatted
                            // by `StandardDataUtils`; the remaining time is cast to `int`.
                            orderMsgInfoTv.setText("剩余 "+ StandardDataUtils.standardDistance(5,routeStatusChangeBean.getLastDistance())+ StandardDataUtils.standardTime(1, (int) routeStatusChangeBean.getLastTime(),true));
                        }
                    }
                    // In route-status state the full-view toggle is shown and zoom is hidden.
                    // CHANGE_NAVI does the reverse.
                    full_view.setVisibility(View.VISIBLE);
                    zoom_container.setVisibility(View.GONE);
                    break;
                case "CHANGE_NAVI":
                    if (orderMsgInfoTv!=null){
                        orderMsgInfoTv.setTextColor(Color.parseColor("#456BF4"));
                        orderMsgInfoTv.setText("继续导航" );
                    }
                    full_view.setVisibility(View.GONE);
                    zoom_container.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDayOrNightSwitch(EventBusMsg msg) {
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            if (msg.getTag().equals("THEME_SWITCH")) {
                initTheme();
            }
        }
    }

    private void selectNavi() {
        // When `checkAllNavi` finds no app, a toast is shown instead of the chooser.
        if (naviPop.checkAllNavi()) {
            //显示外部导航选择弹窗
            naviPop.showPop();
        }else {
            ToastUtils.showToast("找不到第三方导航应用");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in `onCreateView`. This keeps a recreated
        // view from registering the same subscriber twice, which EventBus rejects.
        super.onDestroyView();
        if (unbinder!=null){
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }


    /**
     * Until this is set, an exit tap does nothing.
     */
    public void setNaviInterface(INaviInterface iNaviInterface){
        this.naviInterface = iNaviInterface;
    }

    /**
     * 接管导航界面退出回调
     */
    public interface INaviInterface{
        /**
         * 退出
         */
        void exit();
    }

}
