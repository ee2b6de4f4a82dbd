/*
 * A dialog pinned to the bottom of the screen that collects a numeric verification code and
 * manages the state of its resend button. Typing enables the confirm button once the filtered
 * input reaches four characters, and confirming hands the raw text to the callback set through
 * setLCheckVerifiCallBack. After the caller's request succeeds, getVerifiSuccess runs a 60-second
 * countdown that keeps the resend button disabled and then turns it back on. The context must be
 * an Activity, because show() and the countdown cast it to check isFinishing(). show() displays
 * the dialog only while that activity is alive, then opens the keyboard after half a second.
 */
package com.pellatia.lanbedor.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.utils.RegExUtils;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.lanbedor.account.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class AccountLoginVerificationDialog extends Dialog {
    private ClearEditText fast_login_verification_et;
    private TextView verification_phone, loginVerifiBtn,fast_login_sure;
    /**
     * Must be an Activity: show() and the countdown's takeWhile cast it, and any other Context
     * type throws ClassCastException there.
     */
    private Context context;
    /**
     * Both the number of ticks and the starting value of the countdown; nothing shown changes it,
     * so each countdown lasts 60 ticks.
     */
    private long count = 60;
    private ICallback iCallback;
    public AccountLoginVerificationDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.account_login_verificatio_dialog);
        initView();
    }

    private void initView() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting the width to the display width lets the bottom-anchored dialog span the whole
        // screen.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);

        verification_phone = (TextView) findViewById(R.id.ver_code_to_phone);
        loginVerifiBtn = (TextView) findViewById(R.id.fast_login_verifi_btn);
        fast_login_verification_et = (ClearEditText) findViewById(R.id.fast_login_verifi);
        fast_login_sure = (TextView) findViewById(R.id.fast_login_sure);

        // The dismiss field is set before the constructor body runs, so it is already non-null
        // when initView attaches it here.
        findViewById(R.id.cancelBtn_iv).setOnClickListener(dismiss);

        fast_login_verification_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads the field's current text rather than s. It counts only what
                // survives the non-digit filter, so "12a3" leaves 3 characters and keeps the
                // button disabled, while "1234" enables it.
                String pwd = fast_login_verification_et.getText().toString();
                String pwdReg = RegExUtils.stringFilter("[^0-9]", pwd);
                boolean longChg = pwdReg.length() >= 4;
                fast_login_sure.setEnabled(longChg);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fast_login_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The unfiltered text is what gets sent. With no callback set, the tap is only
                // tracked.
                String fast_login_verification_value = fast_login_verification_et.getText().toString();
                if(iCallback!=null){
                    iCallback.success(fast_login_verification_value);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setPhone(String phone){
        String content = "验证码发送至:"+phone;
        SpannableString mSpannableString = new SpannableString(content);
        // The colour span starts one past the first ':', which sits in the fixed prefix. The
        // prefix has 7 characters with the colon at index 6, so only the phone part from index 7
        // to the end is coloured.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")),
                content.indexOf(":") + 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        verification_phone.setText(mSpannableString);

    }
    /**
     * The caller owns what the resend button does. The dialog only switches it between its enabled
     * and disabled looks.
     */
    public void setLoginVerifiBtnListener(View.OnClickListener onLoginVerifiBtnClickListener){
        loginVerifiBtn.setOnClickListener(onLoginVerifiBtnClickListener);
    }

    public void setLCheckVerifiCallBack(ICallback callback){
        iCallback = callback;
    }

    public void getVerifiSuccess() {
        // interval emits 0,1,2,… starting at once, take(60) keeps 60 of them, and map turns them
        // into 60,59,…,1. The value 60 appears at 0 s and 1 appears at 59 s. The subscription is
        // not kept, so only takeWhile or the end of the 60 ticks stops it.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(count)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // The stream completes as soon as the hosting activity is finishing, so no
                        // tick touches views of a closing screen.
                        return !((Activity) context).isFinishing();
                    }
                }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        unEnbleVerifi(aLong+"s后重发");
                        // On the last tick (value 1) the disabled "1s" text is replaced straight
                        // away by the enabled re-request state. The button therefore becomes
                        // usable about 59 seconds after the countdown starts.
                        if (aLong <= 1) enbleVerifi();
                    }
                });
    }
    public void clearVerifiCode(){
        // Emptying the field fires the text watcher, which disables the confirm button because 0
        // is less than 4.
        fast_login_verification_et.setText("");
    }
    private void enbleVerifi() {
        // The null checks guard against ticks that arrive before the views are bound.
        if (loginVerifiBtn!=null){
            loginVerifiBtn.setEnabled(true);
            loginVerifiBtn.setTextColor(ContextCompat.getColor(context, R.color.color_208cf2));
            loginVerifiBtn.setBackgroundResource(R.drawable.bg_login_verifi_blue);
            loginVerifiBtn.setText("重新获取");
        }
    }

    private void unEnbleVerifi(String text) {
        if (loginVerifiBtn!=null) {
            loginVerifiBtn.setEnabled(false);
            loginVerifiBtn.setTextColor(ContextCompat.getColor(context, R.color.color_dddddd));
            loginVerifiBtn.setBackgroundResource(R.drawable.bg_login_verifi_grey);
            loginVerifiBtn.setText(text);
        }
    }

    /**
     * Shared close handler for the cancel icon. It dismisses first, then reports the click to the
     * analytics helper.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void show() {
        Activity activity = ((Activity) context);
        // Showing a dialog on a finishing activity would fail to attach a window, so nothing
        // happens in that case.
        if (!activity.isFinishing()) {
            Window dialogWindow = getWindow();// 获取Dialog的窗口
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.take_photo_anim);// 设置弹出,隐藏动画
            }
            super.show();

            // The TimerTask runs on the Timer's own thread. It cancels the timer so that thread
            // ends, and it posts showKeyboard to the edit text so focus and the soft keyboard are
            // handled on the UI thread 500 ms after the dialog appears.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    fast_login_verification_et.post(AccountLoginVerificationDialog.this::showKeyboard);
                }
            }, 500);
        }
    }

    public void showKeyboard() {
        if (null != fast_login_verification_et) {
            // Focusability is restored here because hideKeyBoard turns it off. Without it,
            // requestFocus would fail after a hide.
            fast_login_verification_et.setFocusable(true);
            fast_login_verification_et.setFocusableInTouchMode(true);
            fast_login_verification_et.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) fast_login_verification_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(fast_login_verification_et, 0);
        }
    }

    public void hideKeyBoard() {
        if (null != fast_login_verification_et) {
            // The field is made non-focusable so it cannot take focus back and reopen the keyboard
            // until showKeyboard is called again.
            fast_login_verification_et.setFocusable(false);
            fast_login_verification_et.setFocusableInTouchMode(false);
            fast_login_verification_et.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
