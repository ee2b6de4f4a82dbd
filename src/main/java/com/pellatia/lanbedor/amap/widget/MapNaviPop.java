/*
 * Shows a bottom popup listing the external map apps installed on the device (com.tencent.map,
 * com.baidu.BaiduMap, com.autonavi.minimap) plus a built-in option, and launches the chosen app
 * with a driving route for the current order. The caller supplies the order through initData and
 * then calls showPop. showPop shows the popup only when an order is present. A click stores a tag
 * in tmp, hands it to the SelectNaviListener, and broadcasts it on EventBus. choiceNavi later
 * turns that tag into a URI and starts the matching app. Package checks and version checks go
 * through PackageManager, and Baidu targets are first converted into that app's coordinate system.
 */
package com.pellatia.lanbedor.amap.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.appinterface.SelectNaviListener;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.amap.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapNaviPop extends PopupWindow implements View.OnClickListener, MapNaviInterface.ChoiceNavi {

    private LinearLayout qq, baidu, amap, recommend;
    private View rootView;
    private Context mContext;
    private TextView cancel;

    /**
     * Equals π·3000/180; it scales the small sine and cosine correction terms in gcj02_To_Bd09.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * Tag of the last choice: one of the three package names, or "none" for the built-in option.
     * It stays null until a row is clicked and is returned as-is by getCurrentSelectNaviTag.
     */
    private String tmp;

    private SelectNaviListener selectNaviListener;

    public MapNaviPop(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_pop_navi, null);
        setContentView(rootView);
        qq = (LinearLayout) rootView.findViewById(R.id.pop_navi_qq);
        amap = (LinearLayout) rootView.findViewById(R.id.pop_navi_amap);
        baidu = (LinearLayout) rootView.findViewById(R.id.pop_navi_baidu);
        recommend = (LinearLayout) rootView.findViewById(R.id.pop_navi_recommend);
        cancel = (TextView) rootView.findViewById(R.id.pop_navi_cancel);

        // Hides the row of any map app that is not installed, so only launchable choices are
        // offered; showPop repeats this in case apps were added or removed since construction.
        qq.setVisibility(isAvilible(mContext, "com.tencent.map") ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(mContext, "com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(mContext, "com.autonavi.minimap") ? View.VISIBLE : View.GONE);

        baidu.setOnClickListener(this);
        amap.setOnClickListener(this);
        qq.setOnClickListener(this);
        recommend.setOnClickListener(this);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A translucent black ARGB background behind the popup content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);//动画的渐进渐出只针对popupwindow
    }

    /**
     * Order whose start and end points and addresses feed every URI builder; it must be set
     * through initData before choiceNavi runs, because the builders read it without a null check.
     */
    private TravelOrder runningOrder;

    @Override
    public void initData(TravelOrder runningOrder) {
        this.runningOrder = runningOrder;
    }

    /**
     * Builds a list of every installed package name and checks membership. It returns false when
     * PackageManager is null, and also when the package list is null, because the list then stays
     * empty.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        if (packageManager == null){
            return  false;
        }
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    public boolean checkAllNavi(){
        // True if at least one of the three external apps is installed, letting the caller decide
        // whether offering a choice makes sense.
        return isAvilible(mContext, "com.tencent.map") || isAvilible(mContext, "com.baidu.BaiduMap") ||
                    isAvilible(mContext, "com.autonavi.minimap") ;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the four rows get this listener, so the final else branch is the built-in
        // "recommend" row, tagged "none".
        if (v.getId() == R.id.pop_navi_qq) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh","使用外部导航");
            tmp = "com.tencent.map";
        } else if (v.getId() == R.id.pop_navi_amap) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh","使用外部导航");
            tmp = "com.autonavi.minimap";
        } else if (v.getId() == R.id.pop_navi_baidu) {
            TalkingDataManage.getInstace().setEvent("c_qjck_wzdh","使用外部导航");
            tmp = "com.baidu.BaiduMap";
        } else {
            TalkingDataManage.getInstace().setEvent("c_qjck_nzdh","使用内置导航");
            tmp = "none";
        }

        Log.d("ZAB", selectNaviListener + ">>>>>");
        if (selectNaviListener != null) {
            selectNaviListener.selectNavi(tmp);
        }

        // The selection is sent both as a direct callback and as a "select_navi" event, followed
        // by "finish_navi_activity", so subscribers that never registered a listener still receive
        // the tag.
        EventBus.getDefault().post(new EventBusMsg("select_navi", tmp));
        EventBus.getDefault().post(new EventBusMsg("finish_navi_activity"));

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public String getCurrentSelectNaviTag() {
        return tmp;
    }

    @Override
    public void setSelectNaviListener(SelectNaviListener selectNaviListener) {
        this.selectNaviListener = selectNaviListener;
    }


    @Override
    public void choiceNavi(int orderState, String type) {
        // Routes a tag from onClick to its launcher; "none" deliberately launches nothing, leaving
        // navigation to the built-in path.
        if (TextUtils.equals(type , "com.baidu.BaiduMap")){
            initBaidu(orderState);
        }else if (TextUtils.equals(type , "com.autonavi.minimap")){
            initAMap(orderState);
        }else if (TextUtils.equals(type , "com.tencent.map")){
            initQQ(orderState);
        }else if (TextUtils.equals(type , "none")){

        }

    }


    public void initBaidu(int orderState) {
        // A versionName below 9.0.0, or a null one when the app is missing, fails compareVersion.
        // In that case a "map_version" event names the app and the popup closes instead of
        // launching.
        String packVersionCode = getPackageCode("com.baidu.BaiduMap");
        boolean isFit = compareVersion(packVersionCode, "9.0.0");
        if (!isFit){
            EventBus.getDefault().post(new EventBusMsg("map_version" , "百度"));
            dismiss();
        }else {
            LogUtil.w("使用百度导航:  "+orderState);
            String baidu_uri = "";
            // States up to DRIVER_ARRIVE_PASSENGER mean the driver is still heading to the pickup,
            // so the start point is the destination; later states route to the order's end point.
            if (orderState <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
                // Baidu expects BD-09 coordinates, so the order's GCJ-02 point is converted first;
                // the result array is {lat, lon}, matching the "lat,lon" order written into the
                // URI.
                double[] arr2 = gcj02_To_Bd09(runningOrder.getStartPoint().getLat(), runningOrder.getStartPoint().getLon());
                baidu_uri = "baidumap://map/direction?origin=我的位置&destination=" + (arr2[0]) + "," + (arr2[1])
                        + "&destination=" + URLEncoder.encode(runningOrder.getStartAddr()) + "&mode=driving";
            } else {
                double[] arr1 = gcj02_To_Bd09(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon());
                baidu_uri = "baidumap://map/direction?origin=我的位置&destination=" + (arr1[0]) + "," + (arr1[1])
                        + "&destination=" + URLEncoder.encode(runningOrder.getEndAddr()) + "&mode=driving";
            }
            LogUtil.sd("URL", "baidu_uri = " + baidu_uri);
            if (!TextUtils.isEmpty(baidu_uri)) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(baidu_uri));
                // Restricting the intent to the package makes only that app resolve the
                // custom-scheme URI.
                intent.setPackage("com.baidu.BaiduMap");
                mContext.startActivity(intent);
            }
        }

    }

    public void initAMap(int orderState) {
        String packVersionCode = getPackageCode("com.autonavi.minimap");
        // Same gate as initBaidu, with 8.0.0 as the minimum versionName.
        boolean isFit = compareVersion(packVersionCode, "8.0.0");
        if (!isFit){
            EventBus.getDefault().post(new EventBusMsg("map_version" , "高德"));
            dismiss();
        }else {

            LogUtil.w("使用高德导航:  "+orderState);
            String gaode_uri = "";
            if (orderState <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
                // The order's coordinates are passed unconverted, unlike the Baidu path; only the
                // address text is URL-encoded.
                gaode_uri = "amapuri://route/plan/?dlat=" + (runningOrder.getStartPoint().getLat()) + "&dlon=" + (runningOrder.getStartPoint().getLon())
                        + "&dname=" + URLEncoder.encode(runningOrder.getStartAddr()) + "&dev=0&t=0";
            } else {
                gaode_uri = "amapuri://route/plan/?sname=我的位置&dlat=" + (runningOrder.getEndPoint().getLat()) + "&dlon=" + (runningOrder.getEndPoint().getLon())
                        + "&dname=" + URLEncoder.encode(runningOrder.getEndAddr()) + "&dev=0&t=0";
            }

            LogUtil.sd("URL", "gaode_uri = " + gaode_uri);
            if (!TextUtils.isEmpty(gaode_uri)) {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(gaode_uri));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Unlike the other two launchers, this one has no version check and starts the app directly.
     */
    public void initQQ(int orderState) {
        LogUtil.w("使用腾讯导航:  "+orderState);
        String qq_uri = "";
        if (orderState <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
            qq_uri = "qqmap://map/routeplan?type=drive&from="+"当前位置"+"&fromcoord="+" CurrentLocation"+"&to="
                    +URLEncoder.encode(runningOrder.getStartAddr()) + "&tocoord="+(runningOrder.getStartPoint().getLat()) +","+
                    (runningOrder.getStartPoint().getLon())+"&referer=YOUR_QQ_MAP_KEY";
        }else {
            qq_uri = "qqmap://map/routeplan?type=drive&from="+"起点"+"&fromcoord="+" CurrentLocation"+"&to="
                    +URLEncoder.encode(runningOrder.getEndAddr()) + "&tocoord="+(runningOrder.getEndPoint().getLat()) +","+
                    (runningOrder.getEndPoint().getLon())+"&referer=YOUR_QQ_MAP_KEY";
        }
        LogUtil.sd("URL", "qq_uri = " + qq_uri);
        if (!TextUtils.isEmpty(qq_uri)) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse(qq_uri));
            intent.setPackage("com.tencent.map");
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showPop(){
        qq.setVisibility(isAvilible(mContext, "com.tencent.map") ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(mContext, "com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(mContext, "com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        // Without an order there is nothing to navigate to, so the popup closes rather than
        // showing.
        if (runningOrder == null){
            dismiss();
        }else {
            // Anchors at the bottom of the activity's window, spanning its full width.
            showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public void showPop(View view){
        qq.setVisibility(isAvilible(mContext, "com.tencent.map") ? View.VISIBLE : View.GONE);
        baidu.setVisibility(isAvilible(mContext, "com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        amap.setVisibility(isAvilible(mContext, "com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        if (runningOrder == null){
            dismiss();
        }else {
            // Same as showPop() but anchored to a caller-supplied view, so the context need not be
            // an Activity.
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //获取APP版本名
    public String getPackageCode(String pkn) {
        // Returns versionName, or null when the package is not installed. The caught
        // NameNotFoundException leaves it null, which compareVersion treats as failing.
        PackageManager manager = mContext.getPackageManager();
        PackageInfo info;
        String versionName = null;
        try {
            info = manager.getPackageInfo(pkn, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }

    /**
     * 比较版本信息
     *
     * @param version1 第一个版本号
     * @param version2 第二个版本号
     * @return 如果version1 >= version2 返回true，反之或任一参数为null返回false
     */

    public static boolean compareVersion(String version1, String version2) {

        // Compares dot-separated parts left to right. A longer part counts as larger, and parts of
        // equal length compare by characters. For example, "10.2" vs "9.0.0" gives a first-part
        // length diff of 1, so the result is true. "9.1" vs "9.0.0" differs at part two ("1" >
        // "0"), so true.
        if (version1 == null || version2 == null) {
            return false;
        }
        //注意此处为正则匹配，不能用".";
        String[] versionArray1 = version1.split("\\.");
        String[] versionArray2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
        int diff = 0;
        while (idx < minLength
                && (diff = versionArray1[idx].length() - versionArray2[idx].length()) == 0//先比较长度
                && (diff = versionArray1[idx].compareTo(versionArray2[idx])) == 0) {//再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArray1.length - versionArray2.length;
        return diff >= 0;
    }


    /**
     * 将GCJ-02(火星坐标系)转为百度(BD-09坐标系)
     **/
    public static double[] gcj02_To_Bd09(double gg_lat, double gg_lon) {
        // Treats lon/lat as a plane point: z is its radius and theta its angle, each nudged by a
        // tiny periodic term. The point is then rebuilt from z and theta and shifted by fixed
        // offsets; the input order is (lat, lon) and the output is {lat, lon}.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        double[] gps = {bd_lat, bd_lon};
        return gps;
    }
}
