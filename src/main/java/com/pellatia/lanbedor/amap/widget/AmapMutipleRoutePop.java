/*
 * A bottom popup that lists navigation routes in a grid with one column per entry. The constructor
 * ranks the given paths into beans tagged as shortest distance, fewest time, both or other, and
 * hands them to the adapter. A handler closes the popup ten seconds after construction or after
 * the last route tap. Tapping a route reports its id to the callback and marks it chosen, and the
 * start button posts an event and closes the popup. showPop posts "mutiple_route_pop_change" with
 * 0 when shown and 1 when dismissed.
 */
package com.pellatia.lanbedor.amap.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.sctx.NaviPathInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.adapter.MutipleRouteItemAdapter;
import com.pellatia.lanbedor.amap.bean.NaviPathInfoBean;
import com.pellatia.lanbedor.mapcommon.IMutipleRoutePopCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AmapMutipleRoutePop extends PopupWindow {
    /**
     * Handler message that closes the popup; it is always sent with a 10 second delay.
     */
    private static final int DISMISSPOP = 1;
    private View view;
    private Context mContext;

    public AmapMutipleRoutePop(final Context context, List<NaviPathInfo> naviPathInfo, String currentRouteId, final IMutipleRoutePopCallBack callBack) {
        this.mContext = context;
        // The path list must hold at least one entry, since handleNaviPathInfo reads its ranked
        // beans after the loop; the grid column count is the size of the result.
        final List<NaviPathInfoBean> naviPathInfoBeanList = handleNaviPathInfo(naviPathInfo);

        view = LayoutInflater.from(context).inflate(
                R.layout.mutiple_route_pop, null);// 引用布局
        setContentView(view);// 设置放进去
        RecyclerView recyclerView = view.findViewById(R.id.mutiple_route_recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, naviPathInfoBeanList.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        MutipleRouteItemAdapter mutipleRouteItemAdapter = new MutipleRouteItemAdapter(context, naviPathInfoBeanList, currentRouteId);
        mutipleRouteItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty route id becomes 0; any other id text must parse as a long, or
                // parseLong throws.
                long tempRouteId = 0;
                String str = naviPathInfoBeanList.get(position).getNaviPathInfo().getRouteId();
                if (!TextUtils.isEmpty(str)) {
                    tempRouteId = Long.parseLong(str);
                }

                callBack.onRouteSelect(tempRouteId);

                ((MutipleRouteItemAdapter) adapter).setChooseRouteId(tempRouteId + "");
                // Each tap cancels the pending dismissal and starts a fresh 10 second one, so the
                // popup stays open while the user is choosing.
                if (AmapMutipleRoutePop.this.handler != null) {
                    AmapMutipleRoutePop.this.handler.removeCallbacksAndMessages(null);
                    AmapMutipleRoutePop.this.handler.sendEmptyMessageDelayed(DISMISSPOP, 10 * 1000);
                }
            }
        });
        recyclerView.setAdapter(mutipleRouteItemAdapter);
        initView();
    }


    /**
     * Though declared after the constructor, this field initializer runs before the constructor
     * body, so handler is already set when initView posts the first delayed dismissal.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DISMISSPOP:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    public void initView() {
        TextView startNavitv = view.findViewById(R.id.start_navi_tv);
        startNavitv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMsg("mutiple_route_start_navi", 0, ""));
                AmapMutipleRoutePop.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first auto-dismiss counts from construction, not from showPop.
        handler.sendEmptyMessageDelayed(DISMISSPOP, 10 * 1000);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);

        // 设置点击窗口以外自动销毁掉pop窗
        this.setBackgroundDrawable(new BitmapDrawable());
    }


    /**
     * The first path seeds both the shortest-distance bean (type 1) and the fewest-time bean (type
     * 2); later paths replace them only when strictly smaller, so ties keep the earlier path. If
     * both end on the same route id, one bean of type 4 is used, and the remaining paths follow as
     * type 3 in input order. Example: A (distance 5, time 20), B (4, 25) and C (6, 18) give [B
     * type 1, C type 2, A type 3].
     */
    private List<NaviPathInfoBean> handleNaviPathInfo(List<NaviPathInfo> naviPathInfo) {
        //最短距离
        NaviPathInfoBean shortDistance = null;
        //最少时间
        NaviPathInfoBean timeFewest = null;
        List<NaviPathInfoBean> naviPathInfoBeanList = new ArrayList<>();
        for (NaviPathInfo naviPathInfo1 : naviPathInfo) {
            if (shortDistance == null && timeFewest == null) {
                shortDistance = new NaviPathInfoBean(1, naviPathInfo1);
                timeFewest = new NaviPathInfoBean(2, naviPathInfo1);
            } else {
                if (naviPathInfo1.getDistance() < shortDistance.getNaviPathInfo().getDistance()) {
                    shortDistance.setNaviPathInfo(naviPathInfo1);
                }
                if (naviPathInfo1.getEstimatedTime() < timeFewest.getNaviPathInfo().getEstimatedTime()) {
                    timeFewest.setNaviPathInfo(naviPathInfo1);
                }
            }

        }
        //如果这两个相等
        if (shortDistance.getNaviPathInfo().getRouteId() == timeFewest.getNaviPathInfo().getRouteId()) {
            shortDistance.setType(4);
            naviPathInfoBeanList.add(shortDistance);
        } else {
            naviPathInfoBeanList.add(shortDistance);
            naviPathInfoBeanList.add(timeFewest);
        }

        // A path already present by route id is skipped, so the ranked beans are not listed twice.
        for (NaviPathInfo naviPathInfo1 : naviPathInfo) {
            boolean isHas = false;
            for (NaviPathInfoBean bean : naviPathInfoBeanList) {
                if (bean.getNaviPathInfo().getRouteId() == naviPathInfo1.getRouteId()) {
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                NaviPathInfoBean bean = new NaviPathInfoBean(3, naviPathInfo1);
                naviPathInfoBeanList.add(bean);
            }
        }
        return naviPathInfoBeanList;
    }


    /**
     * 显示popupWindow
     */
    public void showPop(final View parent, final Window window) {
        // Anchored to the bottom of the parent's window, centred horizontally, with no offset.
        this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether by outside touch, the start button or the timeout,
                // cancels the pending timer message before posting the change event with 1.
                if (AmapMutipleRoutePop.this.handler != null) {
                    AmapMutipleRoutePop.this.handler.removeCallbacksAndMessages(null);
                }
                EventBus.getDefault().post(new EventBusMsg("mutiple_route_pop_change", 1, ""));
            }
        });
        EventBus.getDefault().post(new EventBusMsg("mutiple_route_pop_change", 0, ""));
    }
}
