/*
 * Lets the user type a bank card number, checks it through the presenter and, if the check
 * succeeds, opens AccountBindCardActivity for that number. While the user types, the watcher
 * inserts spaces between digit groups and enables the bind button only when the field has text. A
 * click strips the spaces, keeps the number in pendingBankCardNumber and starts the check.
 * onBankCheckSuccess then forwards that number, and onBankCheckFail shows the unsupported tip. The
 * screen also listens on EventBus and finishes when the bind screen reports success.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountWithdrawBankCheckReq;
import com.pellatia.lanbedor.account.presenter.AccountBindCardInputPresenter;
import com.pellatia.lanbedor.account.view.AccountBindCardInputView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBindCardInputActivity extends BaseMvpActivity<AccountBindCardInputPresenter> implements AccountBindCardInputView{

    @BindView(R2.id.bind_card_top)
    TopLayout top;
    @BindView(R2.id.et_bank_card_number)
    EditText etBankCardNumber;
    @BindView(R2.id.tv_bind_card)
    TextView tvBindCard;


    @BindView(R2.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R2.id.tv_not_support_bank_tips)
    TextView tvNotSupportBankTips;

    /**
     * Written just before each check request and read when the check succeeds.
     */
    private String pendingBankCardNumber;


    @Override
    protected AccountBindCardInputPresenter createPresenter() {

        return new AccountBindCardInputPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_card_input);
        // Registered in onCreate so that the finish event posted by the bind screen can reach
        // onEvent.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initView();
    }

    private void initView(){
        // Puts the user's name into the prompt so that a card in that person's name is entered.
        String name = DeviceInfo.name;
        tvBankName.setText("请输入"+name+"本人的银行卡");
    }

    /**
     * c is the number of characters just inserted. Spacing happens only when a single character is
     * typed, so deleting (c = 0) or pasting never adds a space.
     */
    @OnTextChanged(value = R2.id.et_bank_card_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void cardNumberChanged(CharSequence s, int a, int b, int c){
        if (c == 1) {
            int length = s.toString().length();
            // These lengths are the ends of four-digit groups with separating spaces: 4, 4+1+4 =
            // 9, 14 and 19. Typing the fourth digit turns "1234" into "1234 ". The setText call
            // re-enters this method with c equal to the new length, 5 in that example, so it does
            // not add a second space.
            if (length == 4 || length == 9 || length == 14 || length == 19) {
                // setText moves the cursor, so the next line puts it back at the end.
                etBankCardNumber.setText(s + " ");
                etBankCardNumber.setSelection(etBankCardNumber.getText().toString().length());
            }
        }
        // Any text hides the unsupported-bank tip and enables the button. An empty field only
        // disables the button.
        if(s.toString().length() > 0){
            tvNotSupportBankTips.setVisibility(View.GONE);
            tvBindCard.setEnabled(true);
        }else{
            tvBindCard.setEnabled(false);
        }
    }

    private void setBankCardNumber(String card) {
        if (!TextUtils.isEmpty(card)) {
            String cardNumberResult = card.replaceAll("\\d{4}(?!$)", "$0 ");
            etBankCardNumber.setText(cardNumberResult);
        }
    }

    @OnClick(R2.id.tv_bind_card)
    void onClick(View view) {
        if (view.getId() == R.id.tv_bind_card) {
          goCheckBankCardNumber();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountMessageEvent event) {
        // Events with a null or empty tag, or any other tag, are ignored.
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            if(TextUtils.equals(event.getTag(),"finish_withdraw_activity")){
                finish();
            }
        }
    }

    private void goCheckBankCardNumber(){
        // Removes the spaces added by the watcher so that only digits are sent.
        String bandCardNumber = etBankCardNumber.getText().toString().replaceAll(" ","");


        // An empty number sends nothing. The button is normally disabled in that state anyway.
        if(!TextUtils.isEmpty(bandCardNumber)){
            AccountWithdrawBankCheckReq req = new AccountWithdrawBankCheckReq();
            req.setBankCardNumber(bandCardNumber);
            pendingBankCardNumber = bandCardNumber;
            mPresenter.getBankCheck(mActivity,req);
        }
    }



    @Override
    public void onBankCheckSuccess() {
        // Passes on the number that was sent for checking, not what the field holds now.
        String bandCardNumber = pendingBankCardNumber;
        // AccountBindCardActivity reads these three extras: the tips as its title, the number for
        // its info request and "0" as the pay amount.
        ActivityUtil.create(this).go(AccountBindCardActivity.class)
                .put("bank_card_tips","更换银行卡")
                .put("bank_card_number",bandCardNumber)
                .put("withdraw_money","0")
                .start();


    }

    @Override
    public void onBankCheckFail() {
        // The tip stays visible and the button disabled until the next edit, which hides the tip
        // and enables the button again.
        tvNotSupportBankTips.setVisibility(View.VISIBLE);
        tvBindCard.setEnabled(false);
    }
}
