/*
 * Singleton that hands out request paths for the driver's wallet, bank card, password, income and
 * order screens. Most getters read DeviceInfo.isTaxiDriver() on every call and return the /taxi/
 * or /exp/ form of a relative path. Nothing is cached, so the answer follows the driver kind at
 * the moment of the call. The last two getters instead return a path passed through
 * AccessLayerHostNew.getUrl, and they are fixed to the exp form.
 */
package com.pellatia.lanbedor.feature.manager;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.DeviceInfo;

public class FeatureUrlManager {
    private static FeatureUrlManager instance = null;

    private FeatureUrlManager() {
    }

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static FeatureUrlManager getInstance() {
        if (instance == null) {
            synchronized (FeatureUrlManager.class) {
                if (instance == null) {
                    instance = new FeatureUrlManager();
                }
            }
        }
        return instance;
    }

    //我的余额
    public String getBalanceUrl(){
        // Starts empty, but both branches assign a value, so the returned path is never empty. The
        // same pattern repeats in every branching getter below.
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/wallet/getMyBalance";
        }else{
            url = "/driver/exp/wallet/getMyBalance";
        }
        return url;
    }

    //获取银行卡信息
    public String getBindCardInfoUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/getCardInfo";
        }else{
            url = "/driver/exp/bank/getCardInfo";
        }
        return url;
    }

    //绑定银行卡
    public String getBindCardUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/submitCardInfo";
        }else{
            url = "/driver/exp/bank/submitCardInfo";
        }
        return url;
    }

    //忘记密码
    public String getForgetPasswordUrl(int type){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/forgetPassword";
        }else{
            url = "/driver/exp/forgetPassword";
        }
        return url;
    }

    //登录后更换密码
    public String getReplacePasswordUrl(int userType){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/modifyPassword";
        }else{
            url = "/driver/exp/modifyPassword";
        }
        return url;
    }

    //收入-日
    public String getDayDetailListUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/income/todayIncome";
        }else{
            url = "/driver/exp/income/todayIncome";
        }
        return url;
    }

    //收入-月
    //月总收入
    public String getMonthSunUrl(){
        // Unlike most paths here, the last segment also differs by kind (taxiMonthSum vs
        // expMonthSum), so swapping the taxi/exp segment alone would not produce it.
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/wallet/taxiMonthSum";
        }else{
            url = "/driver/exp/wallet/expMonthSum";
        }
        return url;
    }

    //月明细
    public String getMonthDetailListUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/wallet/transactionDetails";
        }else{
            url = "/driver/exp/wallet/transactionDetails";
        }
        return url;
    }

    //行程-订单详情
    public String getOrderDetailUrl(){
        // Order paths use the /carOrder/ root instead of /driver/, with the taxi or exp segment
        // placed before /driver/.
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/carOrder/taxi/driver/orderDetail";
        }else{
            url = "/carOrder/exp/driver/orderDetail";
        }
        return url;
    }

    //获取正在进行中的订单
    public String getRunningOrderUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/carOrder/taxi/driver/runningOrder";
        }else{
            url = "/carOrder/exp/driver/runningOrder";
        }
        return url;
    }

    //订单列表
    public String getOrderListUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/carOrder/taxi/driver/selectOrderList";
        }else{
            url = "/carOrder/exp/driver/selectOrderList";
        }
        return url;
    }

    //提现信息
    public String getWithdrawInfoUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/settle/withdrawCheck";
        }else{
            url = "/driver/exp/settle/withdrawCheck";
        }
        return url;
    }

    //我的钱包
    public String getWalletUrl(){
        // Like the month sum path, the last segment differs by kind (taxiMyWallet vs expMyWallet),
        // not just the middle segment.
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/wallet/taxiMyWallet";
        }else{
            url = "/driver/exp/wallet/expMyWallet";
        }
        return url;
    }

    //根据银行卡号查询银行名称
    public String getBankCheckUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/getBankNameByBankCardNumberV1";
        }else{
            url = "/driver/exp/bank/getBankNameByBankCardNumberV1";
        }
        return url;
    }

    //提现
    public String getWithdrawUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/withdrawMoney";
        }else{
            url = "/driver/exp/bank/withdrawMoney";
        }
        return url;
    }

    //提现记录
    public String getWithdrawRecordListUrl(){
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/withdrawRecord";
        }else{
            url = "/driver/exp/bank/withdrawRecord";
        }
        return url;
    }

    //绑定银行卡回显
    public String getBankListSelectedInfo(){
        // Returns a path like the other getters, even though the method name has no Url suffix.
        String url = "";
        if(DeviceInfo.isTaxiDriver()){
            url = "/driver/taxi/bank/selectCarInfo";
        }else{
            url = "/driver/exp/bank/selectCarInfo";
        }
        return url;
    }

    //绑定银行卡信息确认接口
    public String getBankConfirmationWithDraw() {
        String url = "";
        if (DeviceInfo.isTaxiDriver()) {
            url = "/driver/taxi/settle/confirmationWithdraw";
        } else {
            url = "/driver/exp/settle/confirmationWithdraw";
        }
        return url;
    }

    //代驾司机端 查询订单支付状态
    public String getOrderNopayStatusUrl() {
        // Has no taxi branch and passes the path through AccessLayerHostNew.getUrl, so it targets
        // the exp order path whatever DeviceInfo reports.
        return AccessLayerHostNew.getInstance().getUrl("/carOrder/exp/driver/paymentStatus");
    }

    //代驾司机端 订单提醒支付
    public String getOrderNopayToPayUrl() {
        // Built the same way as the payment status path: exp only, and passed through
        // AccessLayerHostNew.getUrl.
        return AccessLayerHostNew.getInstance().getUrl("/carOrder/exp/driver/paymentRemind");
    }
}
