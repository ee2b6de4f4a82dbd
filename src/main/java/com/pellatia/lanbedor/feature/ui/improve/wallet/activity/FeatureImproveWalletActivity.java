/*
 * Shows the driver's wallet screen: a balance header, a withdraw button and a menu list whose
 * entries open other screens. Wallet data is requested through the presenter, and its success
 * callbacks wrap each response in a Message. The callbacks pass it straight to
 * baseHandler.handleMessage, and handlerMessage dispatches on what (0 for wallet data, 1 for the
 * withdraw check). The withdraw check reads the WalletResp stored by the last wallet load, so a
 * wallet load must succeed before withdrawing can go further. The needRefresh flag,
 * onActivityResult and onRestart decide when the data is reloaded after returning from other
 * screens.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.StatusLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;
import com.pellatia.lanbedor.feature.driverenum.AuditStateEnum;
import com.pellatia.lanbedor.feature.ui.activity.FeatureAliPayAccountActivity;
import com.pellatia.lanbedor.feature.ui.activity.FeatureGatherQrCodeActivity;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWithdrawRecordActivity;
import com.pellatia.lanbedor.feature.ui.improve.balance.activity.FeatureImproveBalanceActivity;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.activity.FeatureImproveBankBindActivity;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.activity.FeatureImproveBankListActivity;
import com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeMonthActivity;
import com.pellatia.lanbedor.feature.ui.improve.utils.DialogHelper;
import com.pellatia.lanbedor.feature.ui.improve.utils.TDevice;
import com.pellatia.lanbedor.feature.ui.improve.wallet.adapter.WalletImproveAdapter;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WalletItemViewInfo;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WithdrawImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.wallet.contract.WalletImproveContract;
import com.pellatia.lanbedor.feature.ui.improve.wallet.presenter.WalletImprovePresenterImpl;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.activity.FeatureImproveWithdrawActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ************************************************
 * {@link  FeatureImproveWalletActivity}
 * 我的钱包(改版)
 * ***********************************************
 */

public class FeatureImproveWalletActivity extends BaseMvpImproveActivity<WalletImprovePresenterImpl>
        implements WalletImproveContract.WalletImproveView {

    /**
     * Passed to startForResult in withDrawWalletRouter (0x3ff is 1023), and matched in
     * onActivityResult to reload the wallet after the withdraw screen returns RESULT_OK.
     */
    public static final int REQUEST_WALLET_RESULT_CODE = 0x3ff;//请求码

    @BindView(R.id.mWalletMenuRecycleView)
    RecyclerView mWalletMenuRecycleView;
    @BindView(R.id.mTvHeaderMoneryTitle)
    TextView mTvHeaderMoneryTitle;
    @BindView(R.id.mTvMyMonery)
    TextView mTvMyMonery;
    @BindView(R.id.mTvCashTips)
    TextView mTvCashTips;
    @BindView(R.id.mTvCash)
    TextView mTvCash;
    @BindView(R.id.mTopLayout)
    TopLayout mTopLayout;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    /**
     * Filled by updateCheckWithdrawInfo after it merges in the balance and withdraw count; the
     * withdraw screen receives it as its bundle extra.
     */
    private WithdrawImproveInfoJson myWalletInfo = null;//实体
    /**
     * Replaced in initData by the list from initDataItem; the same list object is handed to the
     * adapter, so click positions index into it directly.
     */
    private List<WalletItemViewInfo> mDatas = new ArrayList<>();

    /**
     * Starts true so that onRestart reloads. onActivityResult sets it back to true, then clears it
     * when it has already reloaded after a successful withdraw.
     */
    private boolean needRefresh = true;//是否要重新刷新页面

    public WithdrawImproveInfoJson getMyWalletInfo() {
        return myWalletInfo;
    }

    public void setMyWalletInfo(WithdrawImproveInfoJson myWalletInfo) {
        this.myWalletInfo = myWalletInfo;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_wallet;
    }

    /**
     * Sets up the header for the user's role, then wires the withdraw button. A click goes through
     * TDevice.fastClick before requestCheckCashBiz runs.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        //加载header数据
        loadHeaderLayoutByUserRole(DeviceInfo.isTaxiDriver());
        mTvCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDevice.fastClick(v, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCheckCashBiz();
                    }
                });
            }
        });
    }

    /**
     * 根据用户设置布局的展示
     */
    private void loadHeaderLayoutByUserRole(boolean isTaxitFlag) {
        // Both roles get the same title text. Taxi drivers lose the withdraw button, and their
        // title and tip are centered because the button no longer shares the row.
        if (isTaxitFlag) {
            mTvCash.setVisibility(View.GONE);
            mTvHeaderMoneryTitle.setText("可结算余额 (元)");
            mTvHeaderMoneryTitle.setGravity(Gravity.CENTER);
            mTvCashTips.setGravity(Gravity.CENTER);
        } else {
            mTvHeaderMoneryTitle.setText("可结算余额 (元)");
            mTvCash.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The menu is built and bound before any network call, so it shows even when wallet loading is
     * skipped. The wallet is loaded only if the base class has created a presenter.
     */
    @Override
    protected void initData() {
        super.initData();

        mDatas = initDataItem();
        mWalletMenuRecycleView.setLayoutManager(new LinearLayoutManager(this));
        final WalletImproveAdapter mWalletImproveAdapter = new WalletImproveAdapter();
        mWalletMenuRecycleView.setAdapter(mWalletImproveAdapter);
        mWalletImproveAdapter.setNewData(mDatas);
        mWalletImproveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                TDevice.fastClick(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the item by the adapter position captured at click time. This
                        // works because mDatas is the exact list given to setNewData.
                        WalletItemViewInfo itemViewInfo = mDatas.get(position);
                        if (itemViewInfo != null) {
                            routerListener(itemViewInfo);
                        }
                    }
                });
            }
        });

        if (mPresenter != null) {
            loadWalletData();
        }
    }

    /**
     * Pairs the i-th string of feature_wallet_menus with the i-th icon below, so the two must stay
     * in the same order, and the string array must have no more than seven entries or
     * drawableLeftRes[index] throws. Items are later identified by icon id, not text:
     * routerListener and indexOf both match on getWalletLeftIconId. With seven entries, a taxi
     * driver sees all seven and other users see five.
     */
    public List<WalletItemViewInfo> initDataItem() {
        boolean isTaxiDriver = DeviceInfo.isTaxiDriver();
        String[] featureWalletMenus = mActivity.getResources().getStringArray(R.array.feature_wallet_menus);//名称集合
        int[] drawableLeftRes = new int[]{
                R.mipmap.icon_wallet_item_qrcode, R.mipmap.icon_wallet_item_monthly_income,
                R.mipmap.icon_wallet_item_remaining_sum, R.mipmap.icon_wallet_item_bank_card,
                R.mipmap.icon_wallet_item_cash_record, R.mipmap.icon_wallet_alipay,
                R.mipmap.icon_wallet_item_fqa};//图标集合
        int drawableRightRes = R.mipmap.icon_wallet_right_arrow;//item右边图片
        List<WalletItemViewInfo> walletItemViewInfos = new ArrayList<>();

        for (int index = 0; index < featureWalletMenus.length; index++) {
            WalletItemViewInfo itemViewInfo = new WalletItemViewInfo();
            itemViewInfo.setTaxiDriver(isTaxiDriver);
            itemViewInfo.setWalletLeftIconId(drawableLeftRes[index]);
            itemViewInfo.setWalletLeftText(featureWalletMenus[index]);
            itemViewInfo.setWalletRightIconId(drawableRightRes);
            walletItemViewInfos.add(itemViewInfo);
        }

        if (!isTaxiDriver) {
            // These are index-based removes, so each indexOf result is used right away on the list
            // as it stands after the previous removal.
            walletItemViewInfos.remove(indexOf(walletItemViewInfos, R.mipmap.icon_wallet_item_qrcode));
            walletItemViewInfos.remove(indexOf(walletItemViewInfos, R.mipmap.icon_wallet_alipay));
        }
        return walletItemViewInfos;
    }

    /**
     * Linear scan for the first item whose left icon equals res. When nothing matches it returns
     * 0, which callers cannot tell apart from a match at the first position.
     */
    public int indexOf(List<WalletItemViewInfo> list, int res) {
        for (int index = 0; index < list.size(); index++) {
            WalletItemViewInfo walletItemViewInfo = list.get(index);
            if (walletItemViewInfo.getWalletLeftIconId() == res) {
                return index;
            }
        }
        return 0;
    }

    /***********************************************************************************************
     *
     *
     * 以下是用于封装业务接口操作的私有方法.
     *
     *
     **********************************************************************************************/

    /**
     * 加载我的钱包数据
     */
    private void loadWalletData() {
        // Proceeds only when NetWorkUtils.networkDisable returns false; otherwise the call does
        // nothing and shows no message.
        if (!NetWorkUtils.networkDisable(mActivity)) {
            loadMyWithInfo();
        }
    }

    /**
     * 加载我的钱包数据
     */
    private void loadMyWithInfo() {
        if (mPresenter != null) {
            mPresenter.getWallet(this);
        }
    }

    /**
     * 检查钱包业务余额
     */
    private void requestCheckCashBiz() {
        // A balance still shown as "--" is taken to mean no wallet data is on screen. The user is
        // then offered a reload instead of a withdraw check, because that check depends on the
        // stored WalletResp.
        String myMonery = mTvMyMonery.getText().toString();
        if (!NetWorkUtils.networkDisable(mActivity)) {
            if ("--".equals(myMonery)) {
                showReloadErrorDialog(mActivity, mActivity.getString(R.string.feature_mine_data_error),
                        mActivity.getString(R.string.feature_mine_reload), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadWalletData();
                            }
                        });
            } else {
                loadCheckWithDrawInfo();
            }
        }
    }

    /**
     * 检查提现信息
     */
    private void loadCheckWithDrawInfo() {
        if (mPresenter != null) {
            mPresenter.getCheckWithdrawInfo(this);
        }
    }

    /**
     * 重新加载错误信息
     *
     * @param context
     * @param title
     * @param submitText 确认按钮文字
     * @param listener   点击事件接口
     */
    private void showReloadErrorDialog(Context context, String title, final String submitText, final View.OnClickListener listener) {
        // Cancel keeps the dialog's default behaviour. The positive button is replaced so it runs
        // the caller's retry action first and then dismisses the dialog.
        final BaseDialog dialog = DialogHelper.getConfirmDialog(context, title, submitText,
                context.getString(R.string.feature_bank_dialog_cancle), false, null);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected TopLayout topLayout() {
        return mTopLayout;
    }

    @Override
    protected WalletImprovePresenterImpl createPresenter() {
        return new WalletImprovePresenterImpl();
    }


    /**
     * Any returning result first marks the page for refresh. Only a RESULT_OK from the withdraw
     * screen reloads here and clears the flag, so onRestart does not reload again because of that
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        needRefresh = true;
        if (requestCode == REQUEST_WALLET_RESULT_CODE && resultCode == RESULT_OK) {
            needRefresh = false;
            loadWalletData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on every return to this screen while needRefresh is true; the initial load is
        // done by initData, not here.
        refreshWalletData();
    }

    private void refreshWalletData() {
        if (needRefresh) {
            loadWalletData();
        }
    }

    /**
     * 加载我的钱包信息成功的回调
     *
     * @param wallet
     */
    @Override
    public void onWalletSuccess(WalletResp wallet) {
        // A non-null response is delivered as what 0 and handled at once, because handleMessage is
        // called directly rather than queued. A null body shows the data-error dialog, whose retry
        // reloads the wallet.
        if (wallet != null) {
            Message message = new Message();
            message.obj = wallet;
            message.what = 0;
            baseHandler.handleMessage(message);
        } else {
            //重新加载数据错误提示
            showReloadErrorDialog(mActivity, mActivity.getString(R.string.feature_mine_data_error),
                    mActivity.getString(R.string.feature_mine_reload), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadWalletData();
                        }
                    });
        }
    }

    @Override
    public void onWalletFail() {
        // Same retry as a null response, but with the network-error title.
        showReloadErrorDialog(mActivity, mActivity.getString(R.string.feature_mine_network_error),
                mActivity.getString(R.string.feature_mine_reload), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadWalletData();
                    }
                });
    }

    /**
     * 检查提现信息回调成功
     *
     * @param withdrawInfo
     */
    @Override
    public void onCheckWithDrawInfoSuccess(WithdrawImproveInfoJson withdrawInfo) {
        // Delivered as what 1. Retrying a null result goes back through requestCheckCashBiz, so
        // the network and "--" balance checks run again before the presenter is asked.
        if (withdrawInfo != null) {
            Message message = new Message();
            message.obj = withdrawInfo;
            message.what = 1;
            baseHandler.handleMessage(message);
        } else {
            //重新加载数据错误提示
            showReloadErrorDialog(mActivity, mActivity.getString(R.string.feature_mine_data_error),
                    mActivity.getString(R.string.feature_mine_reload), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCheckCashBiz();
                        }
                    });
        }
    }

    @Override
    public void onCheckWithdrawFail() {
        showReloadErrorDialog(mActivity, mActivity.getString(R.string.feature_mine_network_error),
                mActivity.getString(R.string.feature_mine_reload), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCheckCashBiz();
                    }
                });
    }

    /**
     * 路由监听事件
     */

    private void routerListener(WalletItemViewInfo itemViewInfo) {
        // Routes by the item's icon id. Receive-code and bank-card entries are blocked with a
        // "complete your info" toast for taxi drivers whose audit state is any of NO_INFO,
        // WAIT_SUBMIT_AUDIT, WAIT_AUDIT or AUDIT_FAIL. For a non-taxi user the receive-code branch
        // does nothing, and that item is removed for such users anyway.
        if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_qrcode) {//收款码(仅供出租车司机)
            if (itemViewInfo.isTaxiDriver()) {
                if (DeviceInfo.auditState == AuditStateEnum.NO_INFO.getValue() || DeviceInfo.auditState == AuditStateEnum.WAIT_SUBMIT_AUDIT.getValue() ||
                        DeviceInfo.auditState == AuditStateEnum.WAIT_AUDIT.getValue() || DeviceInfo.auditState == AuditStateEnum.AUDIT_FAIL.getValue()) {
                    ToastUtils.showToast("请先完善资料");
                } else {
                    ActivityUtil.create(this).go(FeatureGatherQrCodeActivity.class).start();
                }
            }
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_monthly_income) {//本月收入
            ActivityUtil.create(this).go(FeatureImproveIncomeMonthActivity.class).start();
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_remaining_sum) {//我的余额
            ActivityUtil.create(this).go(FeatureImproveBalanceActivity.class).start();
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_bank_card) {//银行卡管理
            // Only taxi drivers are checked against audit state here; other users always reach the
            // bank card list.
            if (itemViewInfo.isTaxiDriver() && (DeviceInfo.auditState == AuditStateEnum.NO_INFO.getValue() || DeviceInfo.auditState == AuditStateEnum.WAIT_SUBMIT_AUDIT.getValue() ||
                    DeviceInfo.auditState == AuditStateEnum.WAIT_AUDIT.getValue() || DeviceInfo.auditState == AuditStateEnum.AUDIT_FAIL.getValue())) {
                ToastUtils.showToast("请先完善资料");
            } else {
                ActivityUtil.create(this).go(FeatureImproveBankListActivity.class).start();
            }
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_cash_record) {//提现记录
            ActivityUtil.create(this).go(FeatureWithdrawRecordActivity.class).start();
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_alipay) {//绑定支付宝(仅供出租车司机)
            ActivityUtil.create(this).go(FeatureAliPayAccountActivity.class).start();
        } else if (itemViewInfo.getWalletLeftIconId() == R.mipmap.icon_wallet_item_fqa) {
            // Both roles open the same web screen with driverId as a query parameter. Taxi drivers
            // get the "/issues" path and others "/issue" under the H5 base path.
            if (itemViewInfo.isTaxiDriver()) {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                String url = AccessLayerHostNew.getInstance().getH5Path() + "/issues?" + h5ParamsReq.build();
                LogUtil.i("常见问题 h5 url = " + url);
                ActivityUtil.create(this).go(FeatureWebActivity.class)
                        .put("url", url)
                        .put("title", "常见问题").start();
            } else {
                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                h5ParamsReq.append("driverId", DeviceInfo.getUserId());
                String url = AccessLayerHostNew.getInstance().getH5Path() + "/issue?" + h5ParamsReq.build();
                LogUtil.i("常见问题 h5 url = " + url);
                ActivityUtil.create(this).go(FeatureWebActivity.class)
                        .put("url", url)
                        .put("title", "常见问题").start();
            }

        }
    }

    /**************************************************************************************************
     *
     *
     * 以下是接收消息处理业务逻辑
     *
     *
     **************************************************************************************************/

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Only what 0 (wallet data) and 1 (withdraw check) are handled here; other values get only
        // the base class handling, and null payloads are dropped.
        switch (msg.what) {
            case 0://钱包数据
                WalletResp walletResp = (WalletResp) msg.obj;
                if (walletResp != null) {
                    updateWalletUi(walletResp);
                }
                break;
            case 1://检查提现信息
                WithdrawImproveInfoJson withdrawInfo = (WithdrawImproveInfoJson) msg.obj;
                if (withdrawInfo != null) {
                    updateCheckWithdrawInfo(withdrawInfo);
                }
                break;
        }

    }

    //更新钱包数据
    private void updateWalletUi(WalletResp walletResp) {
        // Stores the response before touching the views, so the withdraw check can read it later.
        // An empty balance leaves the previous text, and a non-numeric balance makes
        // Double.parseDouble throw NumberFormatException.
        if (walletResp != null) {
            setmWalletResp(walletResp);
        }
        String myMonery = walletResp.getBalance();
        if (!TextUtils.isEmpty(myMonery)) {
            mTvMyMonery.setText(StandardDataUtils.standardPrice(1, Double.parseDouble(myMonery)));
        }
        String cashTips = walletResp.getDescribe();
        // Non-taxi users get the describe text, in which every "N" is replaced by the remaining
        // withdraw count. If the count is empty or the text has no "N", the text is shown
        // unchanged and nothing is highlighted.
        if (!DeviceInfo.isTaxiDriver()) {
            if (!TextUtils.isEmpty(cashTips)) {
                String numstr = walletResp.getWithdrawNum();
                // The highlight position is the last "N", moved to its place after substitution. Example:
                // "今日还可提现N次" with withdrawNum "3" gives index 6, and the span 6..7 covers the "3".
                int index = cashTips.lastIndexOf("N");
                if (!TextUtils.isEmpty(numstr) && index != -1) {
                    // The prefix is substituted too, because earlier "N"s change length when the
                    // count has more than one digit. For example, "每日N次，剩N次" with "10": the last N
                    // is at 6, the substituted prefix "每日10次，剩" has length 7, and the span 7..9
                    // covers the final "10". Since replaceAll reads numstr as a replacement
                    // pattern, "$" or "\" in it have special meaning.
                    index = cashTips.substring(0, index).replaceAll("N", numstr).length();
                    cashTips = cashTips.replaceAll("N", numstr);
                    SpannableString sp = new SpannableString(cashTips);
                    // Colors the count red and enlarges it 1.2 times. INCLUSIVE_EXCLUSIVE spans
                    // only the count's characters.
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#E8341D")), index, numstr.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    sp.setSpan(new RelativeSizeSpan(1.2f), index, numstr.length() + index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvCashTips.setText(sp);
                } else {
                    mTvCashTips.setText(cashTips);
                }
            }
        } else {// 出租车司机
            // Taxi drivers see the deposit text only when depositMoney is above zero and the text
            // is non-empty. Otherwise the tip is made INVISIBLE, so it keeps its space and the
            // centered header does not shift.
            int depositMoney = walletResp.getDepositMoney();
            if (depositMoney > 0) {
                String depositMoneyStr = walletResp.getDepositMoneyStr();
                if (!TextUtils.isEmpty(depositMoneyStr)) {
                    mTvCashTips.setText(depositMoneyStr);
                    mTvCashTips.setVisibility(View.VISIBLE);
                } else {
                    mTvCashTips.setVisibility(View.INVISIBLE);
                }
            } else {
                mTvCashTips.setVisibility(View.INVISIBLE);
            }
        }
    }

    public WalletResp getmWalletResp() {
        return mWalletResp;
    }

    public void setmWalletResp(WalletResp mWalletResp) {
        this.mWalletResp = mWalletResp;
    }

    /**
     * Null until the first successful wallet load. updateCheckWithdrawInfo treats null as "cannot
     * withdraw now".
     */
    private WalletResp mWalletResp;

    //更新提现信息
    private void updateCheckWithdrawInfo(WithdrawImproveInfoJson withdrawInfo) {
        // Copies the balance and daily withdraw count from the last wallet response into the
        // withdraw info before storing it, so the withdraw screen gets the figures shown on this
        // page. The checks then run in order: withdraw time window, then a bound bank card, and
        // only then the withdraw screen.
        WalletResp walletResp = getmWalletResp();
        if (walletResp != null && withdrawInfo != null) {
            withdrawInfo.setCanDrawCash(walletResp.getBalance());
            withdrawInfo.setNewDailyWithdrawNum(walletResp.getWithdrawNum());
            setMyWalletInfo(withdrawInfo);
            if (!withdrawInfo.isWithdrawFlag()) {//是否在提现时间内，
                if (!TextUtils.isEmpty(withdrawInfo.getDescribe())) {
                    ToastUtils.showToast(withdrawInfo.getDescribe());
                } else {
                    ToastUtils.showToast(mActivity.getString(R.string.feature_mine_nowtime_not_to_cash));
                }
            } else {//是否绑定银行卡
                // An empty bank card field counts as not bound. The dialog's confirm dismisses it
                // and opens the bind screen, and this flow stops there without entering the
                // withdraw screen.
                boolean noBindBankCard = TextUtils.isEmpty(withdrawInfo.getBankcard());//银行卡没有绑定
                if (noBindBankCard) {
                    BaseDialog baseDialog = DialogHelper.getConfirmDialog(this, mActivity.getString(R.string.feature_mine_add_bank_tips), mActivity.getString(R.string.feature_bank_add_title), mActivity.getString(R.string.feature_bank_dialog_cancle), false);
                    baseDialog.setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.dismiss();
                            bindCardRouter();
                        }
                    });
                    baseDialog.show();
                } else {//进入提现流程
                    withDrawWalletRouter();
                }
            }
        } else {
            // With no stored wallet response, the same "not time to withdraw" toast is shown as
            // when the time window is closed.
            ToastUtils.showToast( mActivity.getString(R.string.feature_mine_nowtime_not_to_cash));
        }
    }

    //路由绑定银行卡界面
    private void bindCardRouter() {
        // Started without a request code. When the user returns, any reload comes from onRestart
        // and needRefresh, not from onActivityResult.
        ActivityUtil.create(this).go(FeatureImproveBankBindActivity.class).start();
    }

    //路由钱包提现界面
    private void withDrawWalletRouter() {
        // Passes the merged withdraw info and waits for a result, so a RESULT_OK return reloads
        // the balance in onActivityResult.
        ActivityUtil.create(this).go(FeatureImproveWithdrawActivity.class)
                .put("BUNDLE_KEY_WITHDRAW_DATA", getMyWalletInfo())
                .startForResult(REQUEST_WALLET_RESULT_CODE);
    }
}
