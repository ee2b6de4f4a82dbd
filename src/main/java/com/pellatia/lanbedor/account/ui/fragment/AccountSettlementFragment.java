/*
 * Shows the driver's settlement bank card and the rules for changing it, loaded through
 * AccountSettlementPresenter. Withdraw info is requested on creation, on a reconnect tap in the
 * network layout, and whenever a "finish_withdraw_activity" event arrives. The presenter answers
 * through onInfoSuccess or onInfoFail. onInfoSuccess fills the card fields, builds the
 * withdraw-day and remaining-change lines, and sets the change-card button's state. It also stores
 * changeBankCardNumber, which the change-card dialog later shows.
 */
package com.pellatia.lanbedor.account.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.Config;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.respbean.AccountWithdrawInfo;
import com.pellatia.lanbedor.account.presenter.AccountSettlementPresenter;
import com.pellatia.lanbedor.account.ui.activity.AccountBindCardInputActivity;
import com.pellatia.lanbedor.account.view.AccountSettlementView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettlementFragment extends AccountBaseFragment<AccountSettlementPresenter> implements AccountSettlementView {

    @BindView(R2.id.tv_bank_card_number)
    TextView tvBankCardNumber;
    @BindView(R2.id.tv_bank_name)
    TextView tvBankName;
    Unbinder unbinder;
    @BindView(R2.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R2.id.tv_change_date)
    TextView tvChangeDate;
    @BindView(R2.id.tv_change_times)
    TextView tvChangeTimes;
    @BindView(R2.id.tv_change_card)
    TextView tvChangeCard;
    @BindView(R2.id.networkLayout)
    NetworkLayout networkLayout;

    /**
     * Today's remaining card changes, as text. It stays "0" until the first successful load, so
     * the dialog shows 0 before then; the button logic compares it with "0".
     */
    private String changeBankCardNumber= "0";

    public static AccountSettlementFragment newInstance() {
        return new AccountSettlementFragment();
    }

    @Override
    protected AccountSettlementPresenter createPresener() {
        return new AccountSettlementPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_fragment_setttlement, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        return rootView;
    }

    private void initView() {
        networkLayout.init(getActivity());
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // With no network, the reconnect tap only shows a toast and does not call the
                // presenter; the click is tracked on both paths.
                if (!NetWorkUtils.isNetWorkEnable(getActivity())) {
                    showToast(getResources().getString(R.string.network_error));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mPresenter.getWithdrawInfo(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Initial load; the result comes back through onInfoSuccess or onInfoFail.
        mPresenter.getWithdrawInfo(getActivity());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and unbinds what onCreateView registered and bound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick(R2.id.tv_change_card)
    public void onViewClicked() {
        BaseDialog baseDialog = new BaseDialog(getActivity());
        String messag="您今日更换银行卡剩余"+changeBankCardNumber+"次，是否更换其他银行卡？";
        baseDialog.setImg(R.mipmap.ic_dialog_box_warning)
                .setMessage(messag)
                .setCancelButton(null)
                .setPositiveButton(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog before starting the card-input activity; the cancel
                        // button is given no listener.
                        baseDialog.dismiss();
                        ActivityUtil.create(getActivity())
                                .go(AccountBindCardInputActivity.class)
                                .start();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
        }).
                show();;

    }

    @Override
    public void onInfoSuccess(AccountWithdrawInfo info) {
        networkLayout.dismissTip();
        String cardNumber = info.getBankCardNumber();
        if (!TextUtils.isEmpty(cardNumber)) {
            // Reformatted with StringUtils using 4 and 4 before display; an empty number leaves
            // the previous text in place.
            cardNumber = StringUtils.handleBankCardNumber(cardNumber, 4, 4);
            tvBankCardNumber.setText(cardNumber);
        }
        if (!TextUtils.isEmpty(info.getCardName())) {
            tvBankName.setText(info.getCardName());
        }
        // Example: "0,2" splits into "0" and "2". Each piece is parsed and raised by one, to 1 and
        // 3, before TimeUtils turns it into a weekday label. Empty pieces, such as one from a
        // leading comma, are skipped, while a non-numeric piece throws NumberFormatException.
        List<String> array= Arrays.asList(info.getNextWithdrawDay().split(","));
        ArrayList<String> strings=new ArrayList<>();
        for (String i:array){
            if (TextUtils.isEmpty(i)) {
                continue;
            }
            strings.add(TimeUtils.toWeekNum(Integer.parseInt(i)+1));
        }
        String withdrawDay="";
        // Joins the labels with the enumeration comma, so labels A and B become "A、B"; with no
        // labels the result stays empty.
        for (int j = 0; j < strings.size(); j++) {
            if(j==0){
                withdrawDay=strings.get(0);
            }else {
                withdrawDay+="、"+strings.get(j);
            }
        }

        changeBankCardNumber=info.getChangeBankCardNumber();
        // With fewer than seven days, the date line is shown as item 1 and the count as item 2.
        // With seven or more, the date line is hidden and the count becomes item 1.
        if(strings.size()<7){
            String firstStr="1、"+ String.format(Config.changeCardNumberDate,withdrawDay);
            String secondStr="2、"+ String.format(Config.changeCardNumberTimes,changeBankCardNumber);
            tvChangeDate.setVisibility(View.VISIBLE);
            tvChangeDate.setText(firstStr);
            tvChangeTimes.setText(secondStr);

        }else {
            tvChangeDate.setVisibility(View.GONE);
            String endStr="1、"+ String.format(Config.changeCardNumberTimes,changeBankCardNumber);
            tvChangeTimes.setText(endStr);
        }
        // Enabled only when changing is allowed today and the remaining count is not "0".
        // Otherwise the text says either that changing is barred today or that the count is used
        // up, checked in that order.
        if(info.isChangeCard() && !changeBankCardNumber.equals("0")){
            tvChangeCard.setText("更换银行卡");
            tvChangeCard.setEnabled(true);
        }else if(!info.isChangeCard()){
            tvChangeCard.setText("今日不可更换银行卡");
            tvChangeCard.setEnabled(false);
        }else  {
            tvChangeCard.setText("更换银行卡次数已用完");
            tvChangeCard.setEnabled(false);
        }

        ImageUtils.glide(getActivity(),info.getBankImgUrl(),ivBankIcon,R.mipmap.ic_bank_card);
    }

    @Override
    public void onInfoFail() {
        // Shows a failure tip with an icon through the network layout; onInfoSuccess calls
        // dismissTip at its start.
        networkLayout.showOtherTip("加载失败！", R.mipmap.ic_network_car1, 8);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg messageEvent) {
        if (messageEvent != null && !TextUtils.isEmpty(messageEvent.getTag())) {
            // Reloads withdraw info when a message with this tag is posted; other tags are
            // ignored.
            if (TextUtils.equals(messageEvent.getTag(), "finish_withdraw_activity")) {
                mPresenter.getWithdrawInfo(getActivity());
            }
        }
    }
}
