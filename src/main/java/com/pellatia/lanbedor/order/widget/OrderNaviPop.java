/*
 * Shows a bottom popup where the driver picks an installed external map app or the built-in
 * navigation for the current order, then opens that app's route screen. Rows for the three map
 * apps are visible only when their package is installed, checked at construction and again on
 * every showPop. A tap does not open a map itself: onClick posts a "select_navi" event carrying
 * the chosen package name (or "none"), then "finish_navi_activity", and dismisses. initBaidu,
 * initAMap and initQQ take the slide state, choose the pickup or drop-off point of runningOrder,
 * build an app-specific URI and start it with a VIEW intent bound to that app's package.
 */
package com.pellatia.lanbedor.order.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择在外部地图导航时的popWindow
 */
public class OrderNaviPop extends PopupWindow implements View.OnClickListener {


    /**
     * Used for package lookups and to start the map activities; showPop(slideState) casts it to
     * Activity, so that overload needs an Activity context or it throws ClassCastException.
     */
    private Context mContext;
    private View rootView;
    private LinearLayout qq,baidu,amap,recommend;
    private TextView cancel;
    /**
     * Package name of the chosen map app, or "none" for built-in navigation; onClick sets it just
     * before posting it.
     */
    private String tmp;
    private OrderSlideView.SlideState slideState;
    private TravelOrder runningOrder;//当前正在处理的订单


    /**
     * runningOrder may be null here; the popup is still built, but both showPop overloads then
     * dismiss instead of showing.
     */
    public OrderNaviPop(Context context, TravelOrder runningOrder) {
        this.mContext=context;
        this.runningOrder=runningOrder;
        slideState= OrderSlideView.SlideState.ARRIVE_PASSENGER;

        rootView = LayoutInflater.from(context).inflate(R.layout.order_pop_navi, null);
        setContentView(rootView);

        qq = (LinearLayout) rootView.findViewById(R.id.pop_navi_qq);
        amap = (LinearLayout) rootView.findViewById(R.id.pop_navi_amap);
        baidu = (LinearLayout) rootView.findViewById(R.id.pop_navi_baidu);
        recommend = (LinearLayout) rootView.findViewById(R.id.pop_navi_recommend);

        cancel = (TextView) rootView.findViewById(R.id.pop_navi_cancel);

        // Each isAvilible call scans the full installed package list, so building the popup costs
        // three scans.
        qq.setVisibility(isAvilible(context,"com.tencent.map")  ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(context,"com.baidu.BaiduMap")  ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(context,"com.autonavi.minimap")  ? View.VISIBLE : View.GONE);

        baidu.setOnClickListener(this);
        amap.setOnClickListener(this);
        qq.setOnClickListener(this);
        recommend.setOnClickListener(this);

        // Cancel only dismisses; unlike the other rows it posts no event.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //设置SelectPicPopupWindow弹出窗体点击外部可关闭
        this.setOutsideTouchable(true);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * 检查手机上是否安装了指定的软件
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName){
        // Returns false when there is no PackageManager. If the installed list is null, nothing is
        // collected and the result is false; otherwise it is true only for an exact package-name
        // match.
        boolean installed = false;
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            //获取所有已安装程序的包信息
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            //用于存储所有已安装程序的包名
            List<String> packageNames = new ArrayList<String>();
            //从pinfo中将包名字逐一取出，压入pName list中
            if(packageInfos != null){
                for(int i = 0; i < packageInfos.size(); i++){
                    String packName = packageInfos.get(i).packageName;
                    packageNames.add(packName);
                }
            }
            //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
            installed = packageNames.contains(packageName);
        }
        return installed;
    }

    /**
     * 判断是否安装了任一外部导航应用
     *
     * @return
     */
    public boolean checkAllNavi() {
        // True when at least one of the three map apps is installed; the || chain stops at the
        // first hit, so it makes one to three package scans.
        boolean isGetNavi = false;
        if(isAvilible(mContext,"com.tencent.map") || isAvilible(mContext,"com.baidu.BaiduMap")
                || isAvilible(mContext,"com.autonavi.minimap"))
            isGetNavi = true;
        return isGetNavi;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only baidu, amap, qq and recommend are registered with this listener. The three map rows
        // record their package and the external-navigation event, so the else branch is reached
        // only by recommend and selects "none".
        if (v.getId() == R.id.pop_navi_qq) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh", "使用外部导航");
            tmp = "com.tencent.map";
        } else if (v.getId() == R.id.pop_navi_amap) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh", "使用外部导航");
            tmp = "com.autonavi.minimap";
        } else if (v.getId() == R.id.pop_navi_baidu) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh", "使用外部导航");
            tmp = "com.baidu.BaiduMap";
        } else {
            TalkingDataManage.getInstace().setEvent("c_qjck_nzdh", "使用内置导航");
            tmp = "none";
        }
        // The selection is posted first so that it goes out before finish_navi_activity; the popup
        // then closes itself.
        EventBus.getDefault().post(new EventBusMsg("select_navi", tmp));
        EventBus.getDefault().post(new EventBusMsg("finish_navi_activity"));
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 调起百度地图app
     */
    public void initBaidu(OrderSlideView.SlideState slideState) {
        // Launches Baidu Map only when its installed versionName is at least 9.0.0 by
        // compareVersion. Otherwise, including when the app is absent and getPackageCode returns
        // null, it posts "map_version" with the app label and dismisses.
        String baiduUri = "";
        this.slideState=slideState;


        if (!compareVersion(getPackageCode("com.baidu.BaiduMap"), "9.0.0")) {//百度地图低版本不显示导航
            EventBus.getDefault().post(new EventBusMsg("map_version","百度"));
            OrderNaviPop.this.dismiss();
        } else {

            // States whose value is at or below ARRIVE_PASSENGER mean the driver is still heading
            // to the passenger, so the route targets the order's start point; later states target
            // the end point.
            if (slideState.getValue()<=OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {//去接乘客
                // gcj02_To_Bd09 returns {lat, lon}, so arr2[0] is the latitude, matching the
                // lat,lon order written into the URI.
                double[] arr2 = gcj02_To_Bd09(runningOrder.getStartPoint().getLat(),
                        runningOrder.getStartPoint().getLon());
                baiduUri = "baidumap://map/direction?origin=我的位置&destination=" + arr2[0] + "," + arr2[1] + "&destination=" + URLEncoder.encode(runningOrder.getStartAddr()) + "&mode=driving";

            } else { //送乘客到终点
                double[] arr1 = gcj02_To_Bd09(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon());
                baiduUri = "baidumap://map/direction?origin=我的位置&destination=" + arr1[0] + "," + arr1[1] + "&destination=" + URLEncoder.encode(runningOrder.getEndAddr()) + "&mode=driving";
            }

            LogUtil.sd("URL","baidu_uri = "+baiduUri);

            if (!TextUtils.isEmpty(baiduUri)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(baiduUri));
                // setPackage limits resolution of the VIEW intent to Baidu Map's own activities.
                intent.setPackage("com.baidu.BaiduMap");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 调起高德地图app
     */
    public void initAMap(OrderSlideView.SlideState slideState) {

        // Same gating as initBaidu, with a minimum versionName of 8.0.0. The order's coordinates
        // are passed unchanged, with no conversion.
        String uri ="";
        this.slideState=slideState;

        if (!compareVersion(getPackageCode("com.autonavi.minimap"), "8.0.0")) {//高德地图低版本不显示导航
            EventBus.getDefault().post(new EventBusMsg("map_version","高德"));
            OrderNaviPop.this.dismiss();
        } else {


            if (slideState.getValue()<=OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {//去接乘客
                uri = "amapuri://route/plan/?dlat=" + runningOrder.getStartPoint().getLat() + "&dlon=" + runningOrder.getStartPoint().getLon() + "&dname=" + URLEncoder.encode(runningOrder.getStartAddr()) + "&dev=0&t=0";
            } else {//送乘客到终点
                // The drop-off URI adds an sname label for the start; the pickup URI leaves it
                // out.
                uri = "amapuri://route/plan/?sname="+"我的位置"+"&dlat=" + runningOrder.getEndPoint().getLat() + "&dlon=" + runningOrder.getEndPoint().getLon() + "&dname=" + URLEncoder.encode(runningOrder.getEndAddr()) + "&dev=0&t=0";
            }

            LogUtil.sd("URL","gaode_uri = "+uri);

            if (!TextUtils.isEmpty(uri)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Unlike the other two launchers, this one performs no version check and no coordinate
     * conversion; the address is URL-encoded and the point is written as lat,lon.
     */
    public void initQQ(OrderSlideView.SlideState slideState) {

        String uri="";
        this.slideState=slideState;

        if (slideState.getValue()<=OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {//去接乘客
            uri="qqmap://map/routeplan?type=drive&from=当前位置&fromcoord= CurrentLocation&to="+URLEncoder.encode(runningOrder.getStartAddr())+"&tocoord=" + runningOrder.getStartPoint().getLat() + "," + runningOrder.getStartPoint().getLon() + "&referer=YOUR_QQMAP_KEY";

        } else {//送乘客到终点
            uri="qqmap://map/routeplan?type=drive&from=起点&fromcoord= CurrentLocation&to="+URLEncoder.encode(runningOrder.getEndAddr())+"&tocoord=" + runningOrder.getEndPoint().getLat() + "," + runningOrder.getEndPoint().getLon() + "&referer=YOUR_QQMAP_KEY";

        }

        LogUtil.sd("URL","qq_uri = "+uri);


        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            intent.setPackage("com.tencent.map");
            mContext.startActivity(intent);
        }
    }

    /**
     * Re-checks the installed apps before each show, so rows reflect any install or removal since
     * construction, and stores the slide state. The window is anchored to the activity's decor
     * view at bottom center.
     */
    public void showPop(OrderSlideView.SlideState slideState) {
        qq.setVisibility(isAvilible(mContext,"com.tencent.map")  ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(mContext,"com.baidu.BaiduMap")  ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(mContext,"com.autonavi.minimap")  ? View.VISIBLE : View.GONE);

        this.slideState=slideState;
        if(runningOrder==null){
            dismiss();
        }else{
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Same as showPop(slideState), except the window is attached through anchorView instead of
     * the activity's decor view.
     */
    public void showPop(OrderSlideView.SlideState slideState, View anchorView) {
        qq.setVisibility(isAvilible(mContext,"com.tencent.map")  ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(mContext,"com.baidu.BaiduMap")  ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(mContext,"com.autonavi.minimap")  ? View.VISIBLE : View.GONE);

        this.slideState=slideState;
        if(runningOrder==null){//当前没有正在处理的订单则直接返回
            dismiss();
        } else {
            showAtLocation(anchorView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 获取软件版本号
     * @param pkn
     * @return
     */
    public String getPackageCode( String pkn) {
        // Returns the installed versionName, or null when the package is not found; the exception
        // is printed and swallowed. compareVersion treats null as too old.
        PackageManager manager = mContext.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(pkn, 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 版本验证
     * @param version1
     * @param version2
     * @return version1 >= version2 true,else false;
     */
    public static boolean compareVersion(String version1, String version2) {
        // Compares dot-separated segments from left to right: a longer segment counts as larger,
        // and equal-length segments compare as strings, which orders digit-only segments
        // numerically. Example: "10.2" vs "9.0.0" gives "10" longer than "9", diff=1, true. "9.0"
        // vs "9.0.0" gives two equal segments, then a count difference of -1, false. A null
        // argument returns false.
        boolean flag = false;
        if (version1 == null || version2 == null) {
            return flag;
        }
        String[] versionArray1 = version1.split("\\.");
        String[] versionArray2 = version2.split("\\.");
        int minLen = Math.min(versionArray1.length, versionArray2.length);
        int diff = 0;
        for (int i = 0; i < minLen ; i++) {
            diff = versionArray1[i].length() - versionArray2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionArray1[i].compareTo(versionArray2[i]);
            if (diff != 0) {
                break;
            }
        }
        // The segment count decides only when every shared segment matched; equal counts leave
        // diff=0, which counts as greater-or-equal.
        diff = diff != 0 ? diff : (versionArray1.length - versionArray2.length);
        if (diff >= 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 使用百度地图：先将高德地图坐标系转换为百度地图坐标,再根据终点坐标在百度地图里设置地址
     */
    public static double x_pi = 52.35987755982988;
    /**
     * Converts a GCJ-02 point to BD-09 through polar form: the radius and angle are nudged by
     * small sine and cosine terms of x_pi, then fixed offsets are added. Inside, x is longitude
     * and y latitude, but the result is returned as {lat, lon}.
     */
    public static double[] gcj02_To_Bd09(double lat, double lon){
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        double[] gps = {bd_lat, bd_lng};
        return gps;

    }

}
