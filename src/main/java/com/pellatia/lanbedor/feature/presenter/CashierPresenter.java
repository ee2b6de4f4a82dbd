/*
 * Sends payment requests for a driver membership purchase, an order fare or a meal bill, and also
 * loads cashier-desk settings for the view. Each pay method sends a GET through the shared
 * RetrofitHelper to a path resolved by AccessLayerHostNew. It parses the reply into
 * DriverVipBuyResp and passes the payResult payload to the TPayUtil launcher that matches the
 * caller's payType code. Transport failures and missing data show a BaseDialog, and rejected
 * answers show a toast. Pay outcomes reach the user only through dialogs, toasts, the launched pay
 * flow or an EventBus message, while getCashierMsg reports through the attached CashierView.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.feature.bean.AlipayInfo;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipBuyResp;
import com.pellatia.lanbedor.feature.bean.respbean.PayResp;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeResp;
import com.pellatia.lanbedor.feature.model.CashierModel;
import com.pellatia.lanbedor.feature.pay.TPayUtil;
import com.pellatia.lanbedor.feature.view.CashierView;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers of the pay methods must pass an Activity as the Context whenever payType selects the
 * jdPay branch (12 or 21, plus 17 in payOld), because that branch casts the Context to Activity.
 */
public class CashierPresenter extends BaseMvpPresenter<CashierView>{

    private CashierModel model;
    
    public CashierPresenter(){
        model = new CashierModel();
    }
    
    /**
     * Buys a driver membership by sending object to the buy endpoint. A payment is launched only
     * when the reply's answer code is 1, and a payType outside the listed codes then does nothing.
     */
    public void payOrder(final Context context, Object object, final int payType){
        String getCashierMsgUrl = "/driver/vip/buyVip";
        // The trailing false is the last argument to RetrofitHelper.get; getCashierMsg passes true
        // at the same position.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(getCashierMsgUrl), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void failed(String s) {
                super.failed(s);
                // A failure message is shown in a dialog whose single button has no listener
                // attached.
                BaseDialog baseDialog = new BaseDialog(context);
                baseDialog.setMessage(s)
                        .setPositiveButton("我知道了", null).show();
            }

            @Override
            public void success(PicketEntity picketEntity) {
                // If the bean is null or has no answer code, control falls to the final else,
                // which shows the envelope's own msg.
                DriverVipBuyResp resp = picketEntity.getDataBean(DriverVipBuyResp.class);
                    if (resp != null && resp.getAnwserCode() != null) {
                        // Only answer code 1 leads to a pay launch; any other code toasts the
                        // server message instead.
                        if(resp.getAnwserCode().getCode() == 1) {
                            // Codes 2 and 4 hand payResult to weChatPay as a raw string. In every
                            // branch, a null or empty payResult skips the launch silently.
                            if(payType == 2 ||                            //微信
                                    payType == 4) {
                                if (!TextUtils.isEmpty(resp.getPayResult())) {
                                    TPayUtil.weChatPay(resp.getPayResult(), context);
                                }
                            } else if(payType == 1 ||                     //支付宝
                                    payType == 5) {
                                if (!TextUtils.isEmpty(resp.getPayResult())) {
                                    // For codes 1 and 5, payResult is JSON. Only its orderStr
                                    // field reaches aliPay.
                                    Gson gson = new Gson();
                                    AlipayInfo aliJson = gson.fromJson(resp.getPayResult(), AlipayInfo.class);
                                    TPayUtil.aliPay(context, aliJson.getOrderStr());
                                }
                            } else if(payType == 10 ||                    //银联
                                    payType == 23){
                                if (!TextUtils.isEmpty(resp.getPayResult())) {
                                    Gson gson = new Gson();
                                    // For 10 and 23, the nested PayResp carries its own answer
                                    // code. A nested code of -1 toasts its message; any other
                                    // value, for example 0, starts upPay with the tn field.
                                    final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                                    if(payResp.getAnwserCode().getCode() == -1){
                                        ToastUtils.showToast(payResp.getAnwserCode().getMessage());
                                    }else {
                                        TPayUtil.upPay(context,payResp.getTn());
                                    }
                                }
                            } else if(payType == 12 || payType == 21){//京东
                                if (!TextUtils.isEmpty(resp.getPayResult())) {
                                    Gson gson = new Gson();
                                    final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                                    // jdPay receives the whole parsed PayResp rather than a single
                                    // field.
                                    TPayUtil.jdPay((Activity)context,payResp);
                                }
                            }else if(payType == 0){
                                if(resp.getAnwserCode().getCode() == 1) {
                                    EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                                }
                            }
                        } else {
                                if(resp.getAnwserCode().getCode() == -1451) {

                                }
                            // Every non-1 answer code, including -1451, ends here with a toast of
                            // the server message.
                            ToastUtils.showToast(resp.getAnwserCode().getMessage());
                        }
                } else {
                    BaseDialog baseDialog = new BaseDialog(context);
                    baseDialog.setMessage(picketEntity.getMsg())
                            .setPositiveButton("我知道了", null).show();
                }
            }
        },false);
    }

    /**
     * 车费订单支付
     */
    public void payOld(final Context context, Object object, final int payType){
        // Fare payment differs from payOrder: dispatch ignores the bean's answer code. A non-1
        // envelope code only toasts, and the payType branch below still runs. It also accepts 19
        // for upPay and 17 for jdPay.
        String url = "/carOrder/driver/pay/carOrderPay";
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipBuyResp resp = picketEntity.getDataBean(DriverVipBuyResp.class);
                // Only a null bean reaches the dialog; a bean with any envelope code continues to
                // the pay dispatch.
                if (resp != null) {
                    if(picketEntity.getCode() != 1) {
                        ToastUtils.showToast(picketEntity.getMsg());
                    }

                    if(payType == 2 ||                            //微信
                            payType == 4) {
                        if (!TextUtils.isEmpty(resp.getPayResult())) {
                            TPayUtil.weChatPay(resp.getPayResult(), context);
                        }
                    } else if(payType == 1 ||                     //支付宝
                            payType == 5) {
                        if (!TextUtils.isEmpty(resp.getPayResult())) {
                            Gson gson = new Gson();
                            AlipayInfo aliJson = gson.fromJson(resp.getPayResult(), AlipayInfo.class);
                            TPayUtil.aliPay(context, aliJson.getOrderStr());
                        }
                    } else if(payType == 10 ||                    //银联
                            payType == 23||payType == 19){
                        if (!TextUtils.isEmpty(resp.getPayResult())) {
                            Gson gson = new Gson();
                            final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                            if(payResp.getAnwserCode().getCode() == -1){
                                ToastUtils.showToast(payResp.getAnwserCode().getMessage());
                            }else {
                                TPayUtil.upPay(context,payResp.getTn());
                            }
                        }
                    } else if(payType == 12||payType == 21||payType == 17){//京东
                        if (!TextUtils.isEmpty(resp.getPayResult())) {
                            Gson gson = new Gson();
                            final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                            TPayUtil.jdPay((Activity)context,payResp);
                        }
                    }else if(payType == 0){
                        // For payType 0, the bean must carry an answer code because it is
                        // dereferenced here. Only code 1 posts driver_pay_success.
                        if(resp.getAnwserCode().getCode() == 1) {
                            EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                        }
                    }

                } else {
                    BaseDialog baseDialog = new BaseDialog(context);
                    baseDialog.setMessage(picketEntity.getMsg())
                            .setPositiveButton("我知道了", null).show();
                }
            }
            @Override
            public void failed(String s) {
                super.failed(s);
                BaseDialog baseDialog = new BaseDialog(context);
                baseDialog.setMessage(s)
                        .setPositiveButton("我知道了", null).show();
            }

        },false);
    }


    /**
     * Uses the same flow and payType mapping as payOrder, sent to the meal-bill endpoint. Success
     * for payType 0 posts the same driver_pay_success event, so a subscriber cannot tell a meal
     * payment from a membership purchase by the message alone.
     */
    public void payRestaurant(final Context context, Object object, final int payType){
        String getCashierMsgUrl = "/driver/benefit/payMealBill";
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(getCashierMsgUrl), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void failed(String s) {
                super.failed(s);
                BaseDialog baseDialog = new BaseDialog(context);
                baseDialog.setMessage(s)
                        .setPositiveButton("我知道了", null).show();
            }

            @Override
            public void success(PicketEntity picketEntity) {
                DriverVipBuyResp resp = picketEntity.getDataBean(DriverVipBuyResp.class);
                if (resp != null && resp.getAnwserCode() != null) {
                    if(resp.getAnwserCode().getCode() == 1) {
                        if(payType == 2 ||                            //微信
                                payType == 4) {
                            if (!TextUtils.isEmpty(resp.getPayResult())) {
                                TPayUtil.weChatPay(resp.getPayResult(), context);
                            }
                        } else if(payType == 1 ||                     //支付宝
                                payType == 5) {
                            if (!TextUtils.isEmpty(resp.getPayResult())) {
                                Gson gson = new Gson();
                                AlipayInfo aliJson = gson.fromJson(resp.getPayResult(), AlipayInfo.class);
                                TPayUtil.aliPay(context, aliJson.getOrderStr());
                            }
                        } else if(payType == 10 ||                    //银联
                                payType == 23){
                            if (!TextUtils.isEmpty(resp.getPayResult())) {
                                Gson gson = new Gson();
                                final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                                if(payResp.getAnwserCode().getCode() == -1){
                                    ToastUtils.showToast(payResp.getAnwserCode().getMessage());
                                }else {
                                    TPayUtil.upPay(context,payResp.getTn());
                                }
                            }
                        } else if(payType == 12 || payType == 21){//京东
                            if (!TextUtils.isEmpty(resp.getPayResult())) {
                                Gson gson = new Gson();
                                final PayResp payResp = gson.fromJson(resp.getPayResult(), PayResp.class);
                                TPayUtil.jdPay((Activity)context,payResp);
                            }
                        }else if(payType == 0){
                            if(resp.getAnwserCode().getCode() == 1) {
                                EventBus.getDefault().post(new EventBusMsg("driver_pay_success"));
                            }
                        }
                    } else {
                        if(resp.getAnwserCode().getCode() == -1451) {

                        }
                        ToastUtils.showToast(resp.getAnwserCode().getMessage());
                    }
                } else {
                    BaseDialog baseDialog = new BaseDialog(context);
                    baseDialog.setMessage(picketEntity.getMsg())
                            .setPositiveButton("我知道了", null).show();
                }
            }
        },false);
    }

    /**
     * 获取收银台信息
     * @param object
     */
    public void getCashierMsg(Context context,Object object){
        // Unlike the pay methods, results go to the view. cashierComplete receives the parsed
        // PayTypeResp on success (possibly null) and null on failure, so it must accept null.
        String getCashierMsgUrl = "/driver/cashierDesk/getCashierDeskInfo";
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(getCashierMsgUrl), object, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if(getView() != null) {
                    PayTypeResp payTypeResp = picketEntity.getDataBean(PayTypeResp.class);
                    getView().cashierComplete(payTypeResp);
                }
            }

            @Override
            public void failed(int code, String message) {
                // This overrides the (code, message) failure callback, whereas the pay methods
                // override failed(String).
                super.failed(code, message);
                if(getView() != null) {
                    getView().cashierComplete(null);
                }
            }
        }, true);
    }

}
