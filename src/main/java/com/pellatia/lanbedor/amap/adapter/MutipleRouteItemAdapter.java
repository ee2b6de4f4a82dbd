/*
 * Binds each candidate navigation route to a list row showing its label, travel time, distance and
 * traffic-light count. The currently chosen route is coloured orange with a yellow icon. The
 * chosen id comes from the constructor argument, or from the first route when none is given.
 * setChooseRouteId changes the id and rebinds every row, so only the matching route stays
 * highlighted.
 */
package com.pellatia.lanbedor.amap.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.bean.NaviPathInfoBean;

import java.util.List;

public class MutipleRouteItemAdapter extends BaseQuickAdapter<NaviPathInfoBean, BaseViewHolder> {
    private Context context;
    private String chooseRouteId;
    public MutipleRouteItemAdapter(Context context, List<NaviPathInfoBean> data, String chooseRouteId) {
        super(R.layout.mutiple_route_item, data);
        this.context = context;
        // With no id given, the first route is chosen, so the list must then be non-empty.
        if (TextUtils.isEmpty(chooseRouteId)) {
            this.chooseRouteId = data.get(0).getNaviPathInfo().getRouteId();
        } else {
            this.chooseRouteId = chooseRouteId;
        }
    }

    /**
     * The id must not be null, because convert calls equals on it for every row.
     */
    public void setChooseRouteId (String chooseRouteId) {
        this.chooseRouteId = chooseRouteId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, NaviPathInfoBean item) {
        if (chooseRouteId.equals(item.getNaviPathInfo().getRouteId())) {
            helper.setTextColor(R.id.mutiple_route_title_tv, context.getResources().getColor(R.color.color_f18934));
            helper.setTextColor(R.id.mutiple_route_time_tv, context.getResources().getColor(R.color.color_f18934));
            helper.setTextColor(R.id.mutiple_route_distance_tv, context.getResources().getColor(R.color.color_f18934));
            helper.setTextColor(R.id.mutiple_route_traffic_tv, context.getResources().getColor(R.color.color_f18934));
            helper.setImageResource(R.id.mutiple_route_traffic_iv, R.mipmap.tra_icon_yellow);
        } else {
            helper.setTextColor(R.id.mutiple_route_title_tv, context.getResources().getColor(R.color.color_666666));
            helper.setTextColor(R.id.mutiple_route_time_tv, context.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.mutiple_route_distance_tv, context.getResources().getColor(R.color.color_666666));
            helper.setTextColor(R.id.mutiple_route_traffic_tv, context.getResources().getColor(R.color.color_666666));
            helper.setImageResource(R.id.mutiple_route_traffic_iv, R.mipmap.tra_icon_gray);
        }
        String title = "";
        // Types 1 to 4 label the route as shortest distance, shortest time, alternative and best
        // plan; any other type leaves the title empty.
        switch (item.getType()) {
            case 1:
                title = "距离最短";
                break;
            case 2:
                title = "时间最短";
                break;
            case 3:
                title = "备选方案";
                break;
            case 4:
                title = "最优方案";
                break;
        }
        helper.setText(R.id.mutiple_route_title_tv, title);
        // The time is handled as seconds. For 4000, 4000/60 = 66 minutes, so the hour form prints
        // 4000/3600 = 1 hour and 66 % 60 = 6 minutes. For 1500 it prints 25 minutes. With integer
        // values, leftover seconds are dropped.
        if (item.getNaviPathInfo().getEstimatedTime() / 60 >= 60) {
            helper.setText(R.id.mutiple_route_time_tv, item.getNaviPathInfo().getEstimatedTime() / 3600 + "小时" + item.getNaviPathInfo().getEstimatedTime() / 60 % 60 + "分钟");
        } else {
            helper.setText(R.id.mutiple_route_time_tv, item.getNaviPathInfo().getEstimatedTime() / 60 + "分钟");
        }
        // Distance is divided by 1000 and labelled in kilometres; 2500 shows 2 if the getter
        // returns an integer type.
        helper.setText(R.id.mutiple_route_distance_tv, item.getNaviPathInfo().getDistance() / 1000 + "公里");
        // Appending "" turns the count into a String, so the text overload is used rather than the
        // one that takes a string resource id.
        helper.setText(R.id.mutiple_route_traffic_tv, item.getNaviPathInfo().getTrafficLightCount() + "");
    }
}
