/*
 * Runs a withdrawal screen: it reads the bank card and limit data passed in the launching Intent,
 * shows the masked card and the balance, and checks each typed amount against the minimum, the
 * maximum and the withdrawable amount. Typed amounts are scaled by 100 into ints before any
 * comparison, so the limits and balance are held in that same scaled unit. Tapping the withdraw
 * button checks the network, input and open flag, then sends a confirm request through the
 * presenter. A successful confirm fills a dialog with the received amount and fee, and accepting
 * it sends the actual withdraw request. A non-empty withdrawal number then opens the progress page
 * and closes this screen with RESULT_OK.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DecimalDigitsInputFilter;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity;
import com.pellatia.lanbedor.feature.ui.improve.utils.DialogHelper;
import com.pellatia.lanbedor.feature.ui.improve.utils.TDevice;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WithdrawImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.bean.ConfirmWithDrawInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.contract.WithDrawImproveContract;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.presenter.WithDrawImprovePresenter;

/**
 * Bound views come from ButterKnife, so they are usable only after the base class has bound the
 * layout; initData and every handler below rely on that.
 */
public class FeatureImproveWithdrawActivity extends BaseMvpImproveActivity<WithDrawImprovePresenter> implements WithDrawImproveContract.IWithDrawView {
    /**
     * Extra key under which the caller must put a serializable WithdrawImproveInfoJson; without it
     * every amount stays 0 and the card fields stay empty.
     */
    public static final String BUNDLE_KEY_WITHDRAW_DATA = "BUNDLE_KEY_WITHDRAW_DATA";
    @BindView(R2.id.top_layout)
    TopLayout mTopLayout;
    @BindView(R2.id.v_cashView)
    View mClCashView;
    @BindView(R2.id.v_errorView)
    View mClErrorView;
    @BindView(R2.id.et_withdrawMoney)
    ClearEditText etWithdrawMoney;
    @BindView(R2.id.tv_withdraw)
    TextView mTvWithDraw;
    @BindView(R2.id.iv_bankIcon)
    ImageView mIvBankIcon;
    @BindView(R2.id.tv_uname)
    TextView mTvUname;
    @BindView(R2.id.tv_bankName)
    TextView mTvBankName;
    @BindView(R2.id.et_cardNumber)
    TextView mEtCardNumber;
    @BindView(R2.id.tv_errortips)
    TextView mTvCashError;
    @BindView(R2.id.tv_cashReset)
    TextView mTvCashReset;


    private String bankCardNumber = "";
    private String cardholder = "";
    private String bakCardName = "";
    private String bankImageUrl = "";
    /**
     * Balance from canDrawCash, cast to int after parsing as double, so any fraction is dropped;
     * e.g. "1234.9" becomes 1234.
     */
    private int mBlance = 0;
    private int minWtihdraw = 0;
    private int maxWithdraw = 0;
    /**
     * Read from the same canDrawCash value as mBlance; the input check treats a negative value as
     * no limit. If canDrawCash is missing it stays 0, so any positive amount is reported as over
     * the balance.
     */
    private int withdrawMaxAble = 0;
    /**
     * Last validation result for the typed amount; the button is enabled only when both this and
     * withDrawAble are true.
     */
    private boolean tvWithdrawEnable = false;
    private boolean withDrawAble = false;


    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_withdraw;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleBar(R.color.wsres_color_3C4159, 32, false);

    }

    /**
     * Reads the extra and copies its fields, then installs the amount filter and fills the card
     * area; each parse has its own try, so one bad value leaves only that field at 0.
     */
    @Override
    protected void initData() {
        super.initData();
        WithdrawImproveInfoJson withdrawInfo = null;
        try {
            Intent intent = getIntent();
            if (intent != null) {
                withdrawInfo = (WithdrawImproveInfoJson) intent.getSerializableExtra(BUNDLE_KEY_WITHDRAW_DATA);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (withdrawInfo != null){
            cardholder = withdrawInfo.getCardUserName();
            bankCardNumber = withdrawInfo.getBankcard();
            bakCardName = withdrawInfo.getBankName();
            bankImageUrl = withdrawInfo.getBankImgUrl();

            try {
                if (!TextUtils.isEmpty(withdrawInfo.getCanDrawCash())){
                    withdrawMaxAble = (int) Double.parseDouble(withdrawInfo.getCanDrawCash());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(withdrawInfo.getCanDrawCash())){
                    mBlance = (int) Double.parseDouble(withdrawInfo.getCanDrawCash());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            withDrawAble = withdrawInfo.isWithdrawFlag();

            // Integer.parseInt rejects a decimal string such as "500.0", leaving the limit at 0,
            // which every check here treats as no limit because each one requires a value above 0.
            try {
                if (!TextUtils.isEmpty(withdrawInfo.getMaxWithdrawAmount())){
                    maxWithdraw = Integer.parseInt(withdrawInfo.getMaxWithdrawAmount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(withdrawInfo.getMinWithdrawAmount())){
                    minWtihdraw = Integer.parseInt(withdrawInfo.getMinWithdrawAmount());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The filter is configured for two decimal places and a max value of 100000 in the entered
        // unit; 100000 scaled by 100 matches the cap checked when filling in the whole balance.
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter();
        filter.setDecimalLength(2);
        filter.setMaxValue(100000);
        etWithdrawMoney.setFilters(new InputFilter[]{filter});

        // Must run after the fields above are set, since it reads them to fill the views.
        updateBankInfoUI();
    }

    @Override
    protected WithDrawImprovePresenter createPresenter() {
        return new WithDrawImprovePresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return mTopLayout;
    }

    /**
     * Fills holder name, bank name, masked card number, bank icon and the balance line from the
     * fields set in initData.
     */
    private void updateBankInfoUI(){
        String cardHolderUser = "";
        if (!TextUtils.isEmpty(cardholder)){
            // Replaces only the first character with an asterisk, so a holder name "ABC" is shown
            // as "*BC".
            cardHolderUser = "*" + cardholder.substring(1);
        }
        mTvUname.setText(cardHolderUser);

        String bankName = "";
        if (!TextUtils.isEmpty(bakCardName)){
            bankName = bakCardName;
        }
        mTvBankName.setText(bankName);


        String bankCardNumStr = "";
        // Grey colour, normal weight and default size are the look for an empty card number; a
        // readable number switches to dark, bold text.
        int bankColor = Color.parseColor("#999999");
        float bankSize = 0;
        boolean isBold = false;
        try{
            if (!TextUtils.isEmpty(bankCardNumber)){
                // Takes two strings from TDevice.hiddleBankCard: index 1 is shown when non-empty,
                // else index 0; any exception, such as a shorter array, falls back to an empty
                // text.
                String[] bankNumberAry = TDevice.hiddleBankCard(bankCardNumber);
                String sourceBankStr = bankNumberAry[0];
                String hiddleBankStr = bankNumberAry[1];
                if (!TextUtils.isEmpty(hiddleBankStr)){
                    bankCardNumStr = hiddleBankStr;
                }else{
                    bankCardNumStr = sourceBankStr;
                }
                bankColor = Color.parseColor("#333333");
                isBold = true;
                // TextView.setTextSize(float) expects sp, so the dimension, which getDimension
                // returns in pixels, is converted first; a result of 0 keeps the current size.
                bankSize = DensityUtil.px2sp(mActivity,mActivity.getResources().getDimension(R.dimen.text_size_20));
            }
        }catch (Exception e){
            e.printStackTrace();
            bankCardNumStr = "";
        }

        // The bold path changes only the paint's fake bold and the size; the other path resets the
        // typeface to normal.
        if (isBold){
            TextPaint paint = mEtCardNumber.getPaint();
            paint.setFakeBoldText(true);
            if (bankSize > 0){
                mEtCardNumber.setTextSize(bankSize);
            }
        }else{
            mEtCardNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        mEtCardNumber.setTextColor(bankColor);
        mEtCardNumber.setText(bankCardNumStr);


        int icon_care_place  = R.mipmap.icon_care_place;
        // No icon is loaded when the URL is null or empty, so the view keeps whatever its layout
        // sets.
        if (bankImageUrl != null && bankImageUrl.length() > 0){
            try{
                ImageUtils.glide(mActivity,bankImageUrl,mIvBankIcon,0);
            }catch(Exception e){
                e.printStackTrace();
                ImageUtils.glide(mActivity,bankImageUrl,mIvBankIcon,0);
            }
        }

        // The balance is wrapped in a red font tag only when the formatted text is non-empty, then
        // the yuan sign is added and the whole string is parsed as HTML.
        String accountRestMonery = StandardDataUtils.standardPrice(1, mBlance);
        String cashResetStr = accountRestMonery;
        if (!TextUtils.isEmpty(accountRestMonery)){
            cashResetStr = "<font color='#E8341D'>"+accountRestMonery+"</font>";
        }


        mTvCashReset.setText(Html.fromHtml(cashResetStr + "元"));


    }

    /**
     * One handler for the rules link, the withdraw button and the fill-all-balance link; the work
     * runs inside the listener passed to TDevice.fastClick.
     */
    @OnClick({R2.id.tv_rule_tips,R2.id.tv_withdraw,R2.id.tv_cash_all})
    public void withDrawClick(final View view){
        TDevice.fastClick(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fill-all-balance checks the balance against the same limits as typed input, in
                // the same order, and shows a toast on the first one that fails instead of filling
                // the field.
                if (view.getId() == R.id.tv_cash_all){

                    if (mBlance == 0){
                        return;
                    }
                    // Example: minimum 500 and balance 300 gives the minimum toast and leaves the
                    // field unchanged.
                    if (minWtihdraw > 0 && mBlance < minWtihdraw){
                        ToastUtils.showToast("最小结算金额为" + StandardDataUtils.standardPrice(1,minWtihdraw) + "元");
                        return;
                    }

                    if (maxWithdraw > 0 && mBlance > maxWithdraw){
                        ToastUtils.showToast("单笔结算金额不能超过" + StandardDataUtils.standardPrice(1,maxWithdraw) + "元");
                        return;
                    }


                    // mBlance and withdrawMaxAble come from the same source value, so this only
                    // fails when they differ after parsing.
                    if (withdrawMaxAble >= 0 && mBlance > withdrawMaxAble){
                        ToastUtils.showToast("输入金额不能超过余额");
                        return;
                    }

                    //限制最大金额
                    int maxMonery = NumberForamtUtils.mulInt("100000",100);
                    if (mBlance > maxMonery){
                        ToastUtils.showToast("输入金额超出限制");
                        return;
                    }
                    try{
                        String accountRestMonery = StandardDataUtils.standardPrice(1, mBlance);
                        // Setting the text runs moneyChanged, which checks the amount again and
                        // updates the error view and button; the cursor is then moved to the end.
                        etWithdrawMoney.setText(accountRestMonery);
                        if (!TextUtils.isEmpty(accountRestMonery)){
                            etWithdrawMoney.setSelection(accountRestMonery.length());
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        ToastUtils.showToast("输入金额超出限制");
                        return;
                    }
                }else if(v.getId() == R.id.tv_withdraw){
                    withdrawAction();
                }else if(v.getId() == R.id.tv_rule_tips){
                    // Both branches open the common-questions page with the user id as driverId
                    // and differ only in the path, "/issues" for taxi drivers and "/issue"
                    // otherwise.
                    if (DeviceInfo.isTaxiDriver()) {
                        H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                        h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                        String url = AccessLayerHostNew.getInstance().getH5Path() + "/issues?" + h5ParamsReq.build();
                        LogUtil.i("常见问题 h5 url = " + url);
                        ActivityUtil.create(mActivity)
                                .go(FeatureWebActivity.class)
                                .put("url",url)
                                .put("title","常见问题")
                                .start();
                    }else {
                        H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                        h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                        String url = AccessLayerHostNew.getInstance().getH5Path() + "/issue?" + h5ParamsReq.build();
                        LogUtil.i("常见问题 h5 url = " + url);
                        ActivityUtil.create(mActivity)
                                .go(FeatureWebActivity.class)
                                .put("url",url)
                                .put("title","常见问题")
                                .start();
                    }

                }
            }
        });
    }

    private void showRuleTipsDialog(String message){
        BaseDialog baseDialog = DialogHelper.getConfirmDialog(mActivity, message, mActivity.getString(R.string.feature_bank_dialog_iknow), mActivity.getString(R.string.feature_bank_dialog_cancle), false, null);
        baseDialog.setTitle(mActivity.getString(R.string.feature_withdraw_tips_rule));
        baseDialog.show();
    }

    /**
     * 输入金额联动
     *
     * @param s      s
     * @param start  start
     * @param before before
     * @param count  count
     */
    @OnTextChanged(value = R2.id.et_withdrawMoney, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void moneyChanged(CharSequence s, int start, int before, int count) {
        // A lone "." typed into an empty field is cleared, so the amount never starts with a
        // decimal point.
        if (count == 1 && ".".equals(s.toString())) {
            etWithdrawMoney.setText("");
        } else if (!TextUtils.isEmpty(s.toString())) {
            etWithdrawMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24));
            // Example: "12.34" is scaled to 1234 before it is compared with the limits, which are
            // stored in this scaled unit.
            int money = NumberForamtUtils.mulInt(s.toString(), 100);

            // Checks run in order minimum, maximum, balance, then zero, and the first failure
            // shows its message; with a minimum above 0, an input of "0" hits the minimum message,
            // not the zero branch.
            if (minWtihdraw > 0 && money < minWtihdraw) {
                tvWithdrawEnable = false;
                mClCashView.setVisibility(View.GONE);
                mClErrorView.setVisibility(View.VISIBLE);
                mTvCashError.setText("最小结算金额为" + StandardDataUtils.standardPrice(1, minWtihdraw) + "元");
                setOkButtonEnable();
            }else if (maxWithdraw > 0 && money > maxWithdraw){
                tvWithdrawEnable = false;
                mClCashView.setVisibility(View.GONE);
                mClErrorView.setVisibility(View.VISIBLE);
                mTvCashError.setText("单笔结算金额不能超过" + StandardDataUtils.standardPrice(1, maxWithdraw) + "元");
                setOkButtonEnable();
            }else if (withdrawMaxAble >= 0 && money > withdrawMaxAble) {//可结算值 <0则为不限制额度
                tvWithdrawEnable = false;
                mClCashView.setVisibility(View.GONE);
                mClErrorView.setVisibility(View.VISIBLE);
                mTvCashError.setText("输入金额不能超过余额");
                setOkButtonEnable();
            } else if (money <= 0) {
                tvWithdrawEnable = false;
                mTvCashError.setText("");
                mClErrorView.setVisibility(View.GONE);
                mClCashView.setVisibility(View.VISIBLE);
                baseHandler.sendEmptyMessageDelayed(MSG_MAINEDIT, 500);
            } else {
                tvWithdrawEnable = true;
                mTvCashError.setText("");
                mClErrorView.setVisibility(View.GONE);
                mClCashView.setVisibility(View.VISIBLE);
                baseHandler.sendEmptyMessageDelayed(MSG_MAINEDIT, 500);
            }
        } else {
            // Empty text turns the button off at once and resets to the smaller text size with no
            // error shown.
            etWithdrawMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));
            mTvWithDraw.setEnabled(false);
            mClCashView.setVisibility(View.VISIBLE);
            mClErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Single place that combines the input check with the server's open flag, so a valid amount
     * still cannot be submitted while withdrawal is closed.
     */
    private void setOkButtonEnable() {
        mTvWithDraw.setEnabled(tvWithdrawEnable && withDrawAble);
    }

    /**
     * Checks run in order: network, non-empty input, open flag; only after all three pass is the
     * confirm request sent.
     */
    private void withdrawAction(){
        if (!NetWorkUtils.isNetWorkEnable(this)) {
            ToastUtils.showToast(this, "网络不给力，请检查网络！");
            return;
        }

        if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
            ToastUtils.showToast("请输入结算金额");
            return;
        }

        if (!withDrawAble) {
            ToastUtils.showToast("当前时间不可结算，请等待下个结算日");
            return;
        }

        confirmationWith();
    }

    /**
     * 请求结算确认信息（到账金额、手续费）
     */
    private void confirmationWith() {
        WithdrawReq req = new WithdrawReq();
        // Sends the amount scaled by 100 as a string together with the full card number, not the
        // masked one.
        int money = NumberForamtUtils.mulInt(etWithdrawMoney.getText().toString().trim(), 100);
        req.setMoney(String.valueOf(money));
        req.setBankCardNumber(bankCardNumber);
        mPresenter.confirmatWithDraw(mActivity, req);
    }


    @Override
    public void onWithdrawSuccess(String withdrawDepositNumber) {
        // An empty withdrawal number does nothing, so the screen stays open with no message.
        if (!TextUtils.isEmpty(withdrawDepositNumber)){
            String url = AccessLayerHostNew.getInstance().getH5Path() + "/schedule?withdrawDepositNumber=" + withdrawDepositNumber +
                    "&" + H5ParamsReq.create().build();
            LogUtil.i("结算完成 进度 h5 url = " + url);
            ActivityUtil.create(mActivity)
                    .go(FeatureWebActivity.class)
                    .put("url",url)
                    .put("title","结算进度")
                    .start();
            // RESULT_OK with an empty Intent lets the caller know a withdrawal was submitted
            // before this screen finishes.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onWithdrawFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onConfirmatWithDrawSuccess(ConfirmWithDrawInfoJson confirmWithDrawInfoJson) {
        if (confirmWithDrawInfoJson != null){
            // Uses what = 2, the value of MSG_CONFIRM, and hands the message to
            // baseHandler.handleMessage directly on the current thread instead of queueing it.
            Message message = new Message();
            message.what = 2;
            message.obj = confirmWithDrawInfoJson;
            baseHandler.handleMessage(message);
        }
    }

    @Override
    public void onConfirmatWithDrawFail(String s) {
        ToastUtils.showToast(s);
    }

    // ====================================消息事件处理=======================================
    private static final int MSG_MAINEDIT = 0x1;//输入金额
    public static final int MSG_CONFIRM = 0x2;//初次确认
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_MAINEDIT:
                if (TextUtils.isEmpty(etWithdrawMoney.getText().toString().trim())) {
                    mTvWithDraw.setEnabled(false);
                } else {
                    setOkButtonEnable();
                }
                break;
            // A missing result or an empty received amount shows the data error toast, and no
            // dialog opens.
            case MSG_CONFIRM:
                ConfirmWithDrawInfoJson confirmWithDrawInfoJson = (ConfirmWithDrawInfoJson) msg.obj;
                if (confirmWithDrawInfoJson != null){
                    if (!TextUtils.isEmpty(confirmWithDrawInfoJson.getReceiveMoney())){
                        double receiveMoney = 0;
                        try{
                            receiveMoney = Double.parseDouble(confirmWithDrawInfoJson.getReceiveMoney());
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        String receiveMoneyStr = "";
                        if (receiveMoney > 0){
                            receiveMoneyStr = StandardDataUtils.standardPrice(1,receiveMoney);
                        }


                        double chargesMoney = 0;
                        try{
                            // A null or malformed fee makes parseDouble throw, the catch leaves 0,
                            // and a fee of 0 or less is passed to the dialog as an empty string;
                            // the received amount is handled the same way.
                            chargesMoney = Double.parseDouble(confirmWithDrawInfoJson.getChargesMoney());
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        String chargesMoneyStr = "";
                        if (chargesMoney > 0){
                            chargesMoneyStr = StandardDataUtils.standardPrice(1,chargesMoney);
                        }

                        // The dialog shows only the confirm figures; the amount submitted later is
                        // read again from the input field.
                        getWithDrawDialog(receiveMoneyStr,chargesMoneyStr,confirmWithDrawInfoJson.getDescribe());

                    }else{
                        ToastUtils.showToast(mActivity.getString(R.string.feature_data_error_tips));
                    }
                }else{
                    ToastUtils.showToast(mActivity.getString(R.string.feature_data_error_tips));
                }
                break;
            default:
                break;
        }
    }


    /**
     * The confirm click reads the field again and scales it by 100; an empty, unparsable or zero
     * value shows the data error toast instead of submitting.
     */
    private void getWithDrawDialog(String message, String serviceFee, String standerFeeDesc){
        DialogHelper.showWithDrawDialog(mActivity, message, serviceFee,standerFeeDesc,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int rxMonery = 0;
                String rxMoneryStr = etWithdrawMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(rxMoneryStr)){
                    try{
                        rxMonery = NumberForamtUtils.mulInt(rxMoneryStr, 100);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                if (rxMonery > 0){
                    goWithdraw(rxMonery);
                }else{
                    ToastUtils.showToast(mActivity.getString(R.string.feature_data_error_tips));
                }
            }
        }).show();
    }

    /**
     * The parameter gets the scaled amount typed by the user, not the received amount from the
     * confirm step, and it goes out with the card number through the presenter's withdraw call.
     */
    private void goWithdraw(int receiveMoney){
        WithdrawReq req = new WithdrawReq();
        req.setMoney(String.valueOf(receiveMoney));
        req.setBankCardNumber(bankCardNumber);
        mPresenter.withdraw(mActivity, req);
    }

}
