/*
 * Scans QR codes and routes each result to a restaurant expense page, a web page or back to
 * scanning. onCreate binds the views and registers on the event bus, then initView hosts a scan
 * fragment that reports each decoded string back through callBackScanerResult. A result must hold
 * an http(s) URL and the text carryMobile-free check is replaced by a test for "carMobile" with no
 * "redeemCode"; a stationRestaurantId query parameter sends it to the restaurant page, and any
 * other accepted URL opens a web activity and closes this one. Rejected or failing results restart
 * scanning after a delay and show a toast; a payment-success bus message also closes the screen.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.qrcode.bean.ZxingConfig;
import com.pellatia.qrcode.interf.IScanResultInterf;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;
import com.pellatia.lanbedor.order.presenter.ScanerQrCodePresenter;
import com.pellatia.lanbedor.order.ui.fragment.ScanerQrcodeFragment;
import com.pellatia.lanbedor.order.view.ScanerQrCodeView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanerQrcodeActivity extends BaseMvpActivity<ScanerQrCodePresenter> implements
        IScanResultInterf, ScanerQrCodeView {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call.
     */
    @BindView(R2.id.scan_top)
    TopLayout topLayout;
    private ScanerQrcodeFragment scanerQrcodeFragment;
    private Unbinder unbinder;

    /**
     * Used both as the query parameter name looked for in a scanned URL and as the extra key
     * passed to RestaurantExpenseDetailsActivity.
     */
    private String STATION_RESTAURANT_ID = "stationRestaurantId";
    /**
     * Holds the restaurant id parsed from the last accepted restaurant code; getExpenseDetailsScu
     * reads it later.
     */
    private long currentStationRestaurantId;

    @Override
    protected ScanerQrCodePresenter createPresenter() {
        return new ScanerQrCodePresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_scaner);
        // Binding must come before initView and the click listener below, because both use
        // topLayout, which is null until bound.
        unbinder = ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; onMqttEvent only receives
        // messages while registered.
        EventBus.getDefault().register(this);
        initView();
        topLayout.setRightTextClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The right-text action lets the user pick a local image instead of the camera;
                // the check covers a click before initView has run.
                if (scanerQrcodeFragment != null) {
                    scanerQrcodeFragment.openLocalImage();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        //二维码扫码
        scanerQrcodeFragment = new ScanerQrcodeFragment();
        //二维码配置
        ZxingConfig zxingConfig = new ZxingConfig();
        // The config travels to the fragment as a Serializable argument, so it must be set up
        // fully before setArguments.
        zxingConfig.setNeedImage(false);
        zxingConfig.setDrawLineRes(R.drawable.scan_line);
        zxingConfig.setScanerHintRes(R.string.main_scaner_hint);

        Bundle bundle = new Bundle();
        bundle.putSerializable("zxingConfig", zxingConfig);
        scanerQrcodeFragment.setArguments(bundle);
        // Registers this activity as the result receiver, so every decoded string reaches
        // callBackScanerResult.
        scanerQrcodeFragment.setIScanerResult(this);

        // replace rather than add means a second call would swap out the earlier scan fragment
        // instead of stacking two.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, scanerQrcodeFragment).commit();
    }

    @Override
    public void callBackScanerResult(String result) {
        Log.d("ScanerQrcodeUrl", result);
        try {
            //判断是否为扫码乘车码
            if (TextUtils.isEmpty(getUrl(result)) || !isCarMobile(result) || result.contains("redeemCode")) {
                restoreScaner();
                Toast.makeText(mActivity, "未识别为有效二维码 请重新扫描", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = getUrlPramNameAndValue(result);
                if (map!=null&&map.size()>0&&map.containsKey(STATION_RESTAURANT_ID)){  //餐厅二维码
                    // A non-numeric value throws NumberFormatException, which the catch below
                    // turns into a rescan and the error toast.
                    currentStationRestaurantId = Long.parseLong(map.get(STATION_RESTAURANT_ID));
                    // This branch does not call finish, so the scanner stays on the back stack
                    // under the details page.
                    ActivityUtil.create(this).go(RestaurantExpenseDetailsActivity.class).put(STATION_RESTAURANT_ID,currentStationRestaurantId).start();
                }else { //扫一扫乘车码或单号
                    // The target is named by class string, and the full scanned text, not only the
                    // matched URL, is passed as the url extra.
                    ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity").put("url", result).put("isNeedChangeTitle",true).put("isClearCache",true).startClass();
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            restoreScaner();
            Toast.makeText(mActivity, "未识别为有效二维码 请重新扫描", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Results delivered to the activity are passed on so the scan fragment can handle requests it
     * started itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码扫描方法回调
        if (scanerQrcodeFragment != null) {
            scanerQrcodeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //扫描动画重新开启
    public void restoreScaner() {
        // Waits 1.5 s before restarting the scan; the error consumer restarts it too, so scanning
        // resumes even if the timer fails.
        RxJavaUtils.delay(1500, TimeUnit.MILLISECONDS, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                scanerQrcodeFragment.restoreScaner();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                scanerQrcodeFragment.restoreScaner();
            }
        });
    }

    /**
     * 获取URL
     */
    private String getUrl(String str) {
        // Finds the first http or https URL anywhere in the text, with a dotted host name or
        // dotted IPv4 host, an optional port and an optional path; the query string is not part of
        // the match.
        Pattern p = Pattern.compile("((http[s]{0,1})://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|"
                + "([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9"
                + "\\&%_\\./-~-]*)?", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        // find, not matches, so text around the URL is allowed; the empty string on no match is
        // what callBackScanerResult tests.
        boolean b = m.find();
        if (b) {
            return m.group();
        } else {
            return "";
        }
    }

    /**
     * 判断url中是否包含carMobile
     */
    private boolean isCarMobile(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.contains("carMobile");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 解析出url参数中的键值对
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     *
     * @param URL url地址
     * @return url请求参数部分
     */
    private static Map<String, String> getUrlPramNameAndValue(String URL) {
        // Each match starts at '?' or a run of '&', then takes the shortest name up to '=' and the
        // value up to the next '&'; a segment with no '=' is absorbed into the following name.
        String regEx = "(\\?|&+)(.+?)=([^&]*)";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(URL);
        // LinkedHashMap keeps the order of first appearance; a repeated name keeps that position
        // but takes the later value. Input with no parameters gives an empty map, not null.
        Map<String, String> paramMap = new LinkedHashMap<>();
        while (m.find()) {
            String paramName = m.group(2);
            String paramVal = m.group(3);

            paramMap.put(paramName, paramVal);
        }
        return paramMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg msg) {
        // Either payment-success tag closes the scanner; every other tag is ignored.
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            switch (msg.getTag()) {
                case "driver_pay_success":
                case "/driver/benefit/meal/pay/success":
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the restaurant page with the id stored in currentStationRestaurantId, so it relies on
     * a code having been parsed first.
     */
    @Override
    public void getExpenseDetailsScu(ExpenseDetailsRsp expenseDetails) {
        ActivityUtil.create(this).go(RestaurantExpenseDetailsActivity.class).put(STATION_RESTAURANT_ID,currentStationRestaurantId).start();
    }

    @Override
    public void getExpenseDetailsFail() {
        restoreScaner();
    }
}
