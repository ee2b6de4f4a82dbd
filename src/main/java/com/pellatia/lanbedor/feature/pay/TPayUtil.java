/*
 * Starts payments through the WeChat, Alipay, UnionPay and JD SDKs from order data sent by the
 * server. On the WeChat path, weChatPay parses the JSON, initWeChatPay replaces the shared static
 * iwxapi, and checkSupportWeChat must pass before the request is sent. On the Alipay path, aliPay
 * first confirms that an Alipay client resolves. It then runs PayTask.pay on ThreadManager's
 * single worker thread and passes the result to a main-looper Handler, which posts an EventBus
 * message on success or shows a toast. After that, the Handler resets the stored ORDER_PAY_TYPE.
 * upPay and jdPay pass their order fields straight to their SDKs.
 */
package com.pellatia.lanbedor.feature.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.jdpaysdk.author.JDPayAuthor;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.bean.WSPayReq;
import com.pellatia.lanbedor.feature.bean.respbean.PayResp;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TPayUtil {
    /**
     * 银联支付模式
     */
    public static final String mMode = "00";
    /**
     * Shared WeChat handle, set only by initWeChatPay. checkSupportWeChat and weChatPay read it,
     * so an init must come first.
     */
    private static IWXAPI iwxapi;
  /**
   * Preference key. aliPay writes 0 under it once a non-empty Alipay status has been handled.
   */
  public static final String ORDER_PAY_TYPE="ORDER_PAY_TYPE";
    //初始化
    public static IWXAPI initWeChatPay(Context context, String appid) {
        // Unregisters and drops any earlier handle, so after each call only the latest
        // registration is held.
        if (iwxapi != null) {
            iwxapi.unregisterApp();
            iwxapi=null;
        }
        if (TextUtils.isEmpty(appid)) {
            iwxapi = WXAPIFactory.createWXAPI(context,null);
            iwxapi.registerApp("");
        } else {
            iwxapi = WXAPIFactory.createWXAPI(context,null);
            iwxapi.registerApp(appid);
        }
        return iwxapi;
    }


    /**
     * 检查微信是否已初始化并已安装
     */
    public static boolean checkSupportWeChat() {
        // Without a prior initWeChatPay, this only prints a stack trace and returns false; no
        // toast is shown.
        if (iwxapi == null) {
            try {
                throw new Exception("please init first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (iwxapi.isWXAppInstalled()) {
                return true;
            }else{
                ToastUtils.showToast("请先安装微信！");
            }
        }
        return false;
    }


    /**
     * 调用微信支付
     *
     * @param msg
     */
    public static void weChatPay(String msg,final Context context) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast("支付信息错误，充值失败，请重试");
            return;
        } else {
            WSPayReq payReq = null;
            try {
                // Gson maps the server's payment JSON onto WSPayReq. A malformed string throws,
                // the exception is caught, and payReq stays null, which the check below turns into
                // a logged return.
                payReq = new Gson().fromJson(msg, WSPayReq.class);
                // Re-registers the API with the appid carried in this order, replacing the shared
                // handle before checkSupportWeChat and sendReq use it.
                initWeChatPay(AppUtils.getAppContext(),payReq.getAppid());
            } catch (Exception e) {
                e.printStackTrace();

            }
            if (payReq==null || TextUtils.isEmpty(payReq.getAppid())){
                LogUtil.e(TPayUtil.class.getName(),"微信解析失败，数据错误");
                return;

            }
            if (TPayUtil.checkSupportWeChat()) {
                // ws2WXPayReq converts the parsed bean into the SDK request, and the boolean that
                // sendReq returns is ignored.
                TPayUtil.iwxapi.sendReq(payReq.ws2WXPayReq());

            }


        }

    }



    /**
     * Queries this app's own package, not Alipay's, for a MAIN activity. aliPay uses the result
     * only in its log line.
     */
    private static boolean checkAliPayState(Context context) {
        // 查询本应用是否有可启动的 MAIN 入口
        boolean tag = false;
        String packageName = context.getPackageName();
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = context.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);
            ResolveInfo ri = apps.iterator().next();
            if (ri != null) {
                tag = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * 判断支付宝客户端是否已安装，建议调用代码段
     *
     * @param context
     *            上下文
     * @return true 已安装客户端
     */
    public static boolean checkAliPayInstalled(Context context) {

        // Resolving an activity for the alipays scheme shows whether any installed app handles it.
        // A null component means none does, and a toast is shown before false is returned.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName == null) {
            ToastUtils.showToast(context,"请先安装支付宝！");
        }
        return componentName != null;
    }

    /**
     * Message code matched in the main-thread handler below. The sendMessage call in aliPay passes
     * the literal 1, the same value.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     * @param payInfo 支付信息
     */
    public static void aliPay(final Context context, final String payInfo) {
        if (TextUtils.isEmpty(payInfo)){
            return;
        }
        // Both checks run here just for logging, so checkAliPayInstalled runs again on the next
        // line.
        LogUtil.w("payInfo = ",payInfo+"=======>"+checkAliPayState(context)+"========>"+checkAliPayInstalled(context));
        if (!checkAliPayInstalled(context)){
            return;
        }

        // This task runs on ThreadManager's single worker thread, so Alipay requests queue one
        // after another.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // PayTask needs an Activity, so context must be one. Otherwise the cast
                    // throws, and the catch below only prints the exception.
                    PayTask alipay = new PayTask((Activity)context);
                    // pay blocks until the Alipay flow returns its result string, which is why it
                    // runs off the main thread.
                    final String result = alipay.pay(payInfo, true);
                    // The handler is bound to the main looper, so the toasts, the event post and
                    // the preference write run on the UI thread. handleMessage expects what equal
                    // to SDK_PAY_FLAG and the result string in obj.
                    HandlerUtils.sendMessage(new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what){
                                case SDK_PAY_FLAG:
                                    PayResult payResult = null;
                                    payResult = new PayResult((String) msg.obj);
                                    // An empty status counts as failure and returns before
                                    // ORDER_PAY_TYPE is reset.
                                    if (payResult==null || TextUtils.isEmpty(payResult.getResultStatus())){
                                        ToastUtils.showToast(context,"支付失败");
                                        return;
                                    }
                                    String resultStatus = payResult.getResultStatus();
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(resultStatus,"9000")) {
                                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                        EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                                    } else {
                                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                        //根据9000支付成功，8000正在确认中，6001用户主动退出，4000支付失败
                                        if (TextUtils.equals(resultStatus,"8000")){

                                            ToastUtils.showToast(context, "支付结果确认中");
                                        }else{
                                            LogUtil.w("支付失败","==============>"+resultStatus);
                                            ToastUtils.showToast(context, "支付失败");
                                        }
                                    }
                                    // Reached for success, pending and failure alike, so the
                                    // stored pay type is cleared whenever a status was read.
                                    SharedPreferencesUtils.save(ORDER_PAY_TYPE,0);
                                    break;
                            }
                        }
                    },1,result);



                } catch (Exception e) {
                    // Exceptions from the cast, the SDK or the handoff are only printed, and the
                    // user gets no feedback.
                    e.printStackTrace();
                }

            }
        };

        // 必须异步调用
        ThreadManager.getThreadPool().execute(payRunnable);


    }


    /**
     * 获取json
     *
     * @param data
     * @return
     */
    public static JSONObject getJsonObject(byte[] data) {
        // Returns null for null data or for text that is not valid JSON, so callers must check the
        // result.
        JSONObject jsonObject = null;
        try {

            if (data != null) {
                String json = new String(data, "utf-8");
                jsonObject = new JSONObject(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 银联支付
     * @param tn
     */
    public static void upPay(Context context,String tn){
        // An empty trade number is dropped silently. Otherwise the SDK is started with the trade
        // number and mMode, and null for the other two arguments.
        if (TextUtils.isEmpty(tn)){
            return;
        }
        UPPayAssistEx.startPay(context, null, null, tn, mMode);

    }


    /**
     * 京东支付
     */
    public static void jdPay(Activity activity, PayResp payBean) {
        // The order fields are copied unchanged from the server's PayResp, so payBean must not be
        // null.
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        String orderId = payBean.getTradeNo();//支付订单号
        String merchant = payBean.getMchId();//商户号
        String appId = payBean.getAppId();//应用id
        String signData = payBean.getSignData();
        //eid可以传null
        jdPayAuthor.author(activity, orderId, merchant, appId, signData,null);
    }

}
