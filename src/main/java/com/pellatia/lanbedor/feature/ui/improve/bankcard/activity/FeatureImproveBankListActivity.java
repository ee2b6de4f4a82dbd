/*
 * Shows the user's bound bank card, or a prompt to add one, and opens the binding screen to add or
 * replace a card. A load starts from initData, from the network layout's reconnect action, and
 * after the binding screen returns RESULT_OK. requestBankListData checks connectivity and then
 * asks the presenter, which reports back through onBankListInfoSuccess or onBankListFail. On
 * success the data is wrapped in a Message for the base handler, and handlerMessage unpacks it
 * into updateBankListView. That method sets isAddBank, chnageCardTime and changeCardTips, which
 * the button's click handler then reads to choose between adding and replacing.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankListContract;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.presenter.BankCardImprovePresenterImpl;
import com.pellatia.lanbedor.feature.ui.improve.utils.DialogHelper;
import com.pellatia.lanbedor.feature.ui.improve.utils.TDevice;

/**
 * 银行卡绑定(新)【银行卡列表】
 */

public class FeatureImproveBankListActivity extends BaseMvpImproveActivity<BankCardImprovePresenterImpl> implements BankListContract.IBankListView{

    @BindView(R.id.network_layout)
    NetworkLayout mNetworkLayout;

    @BindView(R.id.balance_top)
    TopLayout mTopLayout;
    @BindView(R.id.tv_add_bank)
    TextView mTvAddBank;
    @BindView(R.id.iv_bank_icon)
    ImageView mIvBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;

    /**
     * Stays true until a load returns both a bank name and a card number, so a tap before any data
     * arrives goes straight to the add flow.
     */
    private boolean isAddBank = true;
    /**
     * Text for the change-card dialog; it stays empty until the first successful load.
     */
    private String changeCardTips = "";
    /**
     * Remaining card changes; -1 until loaded, and any value of 0 or less blocks a change.
     */
    private int chnageCardTime = -1;

    /**
     * Request code 0x400 (1024), matched in onActivityResult to reload after binding.
     */
    public final static int INTENT_REQUEST_RESULT_CODE = 0x400;


    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_banklist;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mNetworkLayout.init(mActivity);
        // Retrying from the network tip repeats the same connectivity check and request as the
        // first load.
        mNetworkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestBankListData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //获取银行信息
        requestBankListData();
    }


    @OnClick({R.id.tv_add_bank})
    public void addOrChangeBankClick(View view){
        int id = view.getId();
        if (id == R.id.tv_add_bank){
            // In change mode, for example, chnageCardTime 2 gives a dialog that can open the
            // binding screen, while 0 or the unloaded -1 only shows the notice.
            if (!isAddBank){
                //银行卡更换条件，判断是否更换次数上限（0）
                if (chnageCardTime > 0){
                    //可以更换银行卡
                    showBankTipsDialog(true);
                }else {
                    //不可以更换银行卡
                    showBankTipsDialog(false);
                }
            }else {
                bankRouter(true);
            }
        }


    }

    //弹窗提示
    private void showBankTipsDialog(boolean isCanBindFlag) {
        if (isCanBindFlag){
            // The confirm button closes the dialog first, then opens the binding screen with
            // bindFlag false, meaning change.
            final BaseDialog baseDialog = DialogHelper.getConfirmDialog(mActivity, changeCardTips, false,null);
            baseDialog.setPositiveButton(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    baseDialog.dismiss();
                    bankRouter(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            baseDialog.setImg(R.mipmap.ic_dialog_box_warning);
            baseDialog.show();
        }else {
            // No positive-button action is attached here, so this dialog only informs and never
            // opens the binding screen.
            final BaseDialog baseDialog = DialogHelper.getConfirmDialog(mActivity, changeCardTips, mActivity.getString(R.string.feature_bank_dialog_iknow), mActivity.getString(R.string.feature_bank_dialog_cancle), false,null);
            baseDialog.setImg(R.mipmap.ic_dialog_box_warning);
            baseDialog.show();
        }
    }

    //银行卡跳转
    private void bankRouter(boolean bindFlag){
        // Passes bindFlag under the key "bindFlag" (true to add, false to change) and starts for a
        // result so that success can trigger a reload.
        ActivityUtil.create(mActivity)
                .put("bindFlag", bindFlag)
                .go(FeatureImproveBankBindActivity.class)
                .startForResult(INTENT_REQUEST_RESULT_CODE);
    }


    //请求银行列表和银行信息
    public void requestBankListData() {
        // When offline, only the network tip is shown and no request is made; the null checks
        // cover views or a presenter that are not yet set.
        if (NetWorkUtils.networkDisable(mActivity)) {
            if (mNetworkLayout != null)
                mNetworkLayout.showNetworkTip();

        } else {
            if (mPresenter != null) {
                mPresenter.getrBankListInfo(mActivity);
            }
        }
    }


    @Override
    protected BankCardImprovePresenterImpl createPresenter() {
        return new BankCardImprovePresenterImpl();
    }

    @Override
    protected TopLayout topLayout() {
        return mTopLayout;
    }

    //银行卡列表信息
    @Override
    public void onBankListInfoSuccess(BankImproveInfoJson bankImproveInfoJson) {
        if (mNetworkLayout != null)
            mNetworkLayout.dismissTip();

        // Calls handleMessage directly instead of sending the message, so the update runs within
        // this call.
        if (baseHandler != null){
            //更新信息
            Message msg = new Message();
            msg.obj = bankImproveInfoJson;
            baseHandler.handleMessage(msg);
        }
    }

    //失败情况
    @Override
    public void onBankListFail() {
        if (mNetworkLayout != null){
            mNetworkLayout.showNetworkTip();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // The cast assumes every message reaching here carries a BankImproveInfoJson or null; a
        // null payload leaves the views unchanged.
        BankImproveInfoJson bankImproveInfoJson = (BankImproveInfoJson)msg.obj;
        if (bankImproveInfoJson != null){
            updateBankListView(bankImproveInfoJson);
        }
    }

    private void updateBankListView(BankImproveInfoJson withdrawInfo) {
        String bankName = "";
        if (!TextUtils.isEmpty(withdrawInfo.getBankName())){
            bankName = withdrawInfo.getBankName();
        }
        String bankNumber = "";
        // Defaults for the no-card case: grey colour and no bold or size change.
        boolean isBold = false;
        float bankSize = 0;
        int bankColor = Color.parseColor("#999999");
        if (!TextUtils.isEmpty(withdrawInfo.getBankcard())){
            // Element 1 of the returned pair is shown when non-empty; otherwise element 0 is used.
            String[] bankNumberAry=TDevice.hiddleBankCard(withdrawInfo.getBankcard());
            String sourceBankStr = bankNumberAry[0];
            String hiddleBankStr = bankNumberAry[1];
            if (!TextUtils.isEmpty(hiddleBankStr)){
                bankNumber = hiddleBankStr;
            }else {
                bankNumber = sourceBankStr;
            }
            bankColor = Color.parseColor("#333333");
            isBold = true;
            // The dimension resource is read in pixels and converted below.
            bankSize = mActivity.getResources().getDimension(R.dimen.text_size_20);

        }
        String bankImageUrl = "";
        if (!TextUtils.isEmpty(withdrawInfo.getBankImgUrl())){
            bankImageUrl = withdrawInfo.getBankImgUrl();
        }
        int emptyRes = R.mipmap.icon_care_place;

        //银行卡信息
        String changeBankTitle = mActivity.getString(R.string.feature_bank_add_title);
        // Both values are needed to count as bound; for example, a card number with an empty bank
        // name still shows the add title and prompt.
        if (bankName.length() > 0 && bankNumber.length() > 0){
            changeBankTitle = mActivity.getString(R.string.feature_bank_change_title);
            isAddBank = false;
        }else {
            //添加银行卡
            bankName = changeBankTitle;
            bankNumber = mActivity.getString(R.string.feature_bank_item_tips);
            emptyRes = R.mipmap.icon_card_add;
            isAddBank = true;
        }
        //UI
        mTvAddBank.setText(changeBankTitle);
        // setTextSize defaults to sp units, so the pixel dimension is converted with px2sp first;
        // without a card number the old style is kept.
        if (isBold){
            mTvBankNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTvBankNumber.setTextSize(DensityUtil.px2sp(mActivity, bankSize));
        }

        mTvBankName.setText(bankName);
        mTvBankNumber.setTextColor(bankColor);
        mTvBankNumber.setText(bankNumber);
        // In add mode the placeholder is set as the background; in bound mode an empty image URL
        // leaves the icon as it was.
        if (isAddBank){
            mIvBankIcon.setBackgroundResource(emptyRes);
        }else {
            if (bankImageUrl.length() > 0){
                // The catch only covers exceptions thrown by the glide call itself and falls back
                // to the placeholder image.
                try{
                    ImageUtils.glide(mActivity,bankImageUrl,mIvBankIcon,0);
                }catch (Exception e){
                    e.printStackTrace();
                    emptyRes = R.mipmap.icon_care_place;
                    mIvBankIcon.setImageResource(emptyRes);
                }
            }
        }
        //更换银行卡条件
        chnageCardTime = withdrawInfo.getChangeBankCardNumber();
        String changeBankCardNumber = "";
        // Zero or a negative count selects the no-changes-left text.
        if (chnageCardTime <= 0){
            changeBankCardNumber = mActivity.getString(R.string.feature_bank_have_notimes_tobind);
        }else {
            changeBankCardNumber = mActivity.getString(R.string.feature_bank_have_times_tobind);
        }
        // The chosen string gets chnageCardTime as its format argument, for example 3.
        changeCardTips = String.format(changeBankCardNumber,chnageCardTime);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bind request is handled; a cancelled or failed result leaves the current
        // display in place.
        switch (requestCode) {
            case INTENT_REQUEST_RESULT_CODE:  //绑卡结果
                if (resultCode == Activity.RESULT_OK) {
                    requestBankListData();
                }
                break;
        }
    }

}
