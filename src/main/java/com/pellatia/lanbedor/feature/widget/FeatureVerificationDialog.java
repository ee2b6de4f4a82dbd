/*
 * Bottom-anchored, full-width dialog that collects a verification code sent to a phone number. It
 * shows the target number, enables the confirm button once enough digits are typed, and hands the
 * typed code to an ICallback. The caller supplies the resend button's click through
 * setLoginVerifiBtnListener and, after a send succeeds, calls getVerifiSuccess, which runs a
 * 60-second RxJava countdown that greys the button and re-enables it at the end. Showing the
 * dialog opens the keyboard after a delay, dismissing it hides the keyboard, and the back key is
 * swallowed. The Context passed in must be an Activity, because show and the countdown cast it.
 */
package com.pellatia.lanbedor.feature.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.pellatia.lanbedor.feature.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class FeatureVerificationDialog extends Dialog {
    /**
     * Countdown length in seconds. It is used both as the number of ticks and as the value the
     * ticks count down from.
     */
    private long count = 60;
    private TextView verifiBtn, verification_phone, tv_sure;
    private ClearEditText verification_et;
    private Context context;
    private ICallback iCallback;
    /**
     * Holds the running countdown's subscription so that a new countdown can dispose the old one.
     */
    private Disposable disposable;
    /**
     * Shared close handler for the cancel icon. It goes through the overridden dismiss, so the
     * keyboard is hidden too.
     */
    private View.OnClickListener dismiss = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public FeatureVerificationDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.feature_verificatio_dialog);
        initView();
    }

    private void initView() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the full display width so the bottom-gravity dialog spans the
        // screen.
        lp.width = display.getWidth(); //设置宽度
        getWindow().setAttributes(lp);
        //获取控件
        verification_phone = findViewById(R.id.ver_code_to_phone);
        verifiBtn = findViewById(R.id.verifi_btn);
        verification_et = findViewById(R.id.verifi);
        tv_sure = findViewById(R.id.tv_sure);
        //设置监听
        findViewById(R.id.cancelBtn_iv).setOnClickListener(dismiss);
        verification_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = verification_et.getText().toString();
                String digit = RegExUtils.stringFilter("[^0-9]", code);
                // Confirm stays disabled until the input, after RegExUtils.stringFilter with the
                // non-digit pattern, has at least 4 characters.
                tv_sure.setEnabled(digit.length() >= 4);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Passes the raw field text, not the filtered string used to enable the button.
                // Nothing happens if no callback was set.
                String code = verification_et.getText().toString();
                if (iCallback != null) {
                    iCallback.success(code);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置手机号
     */
    public void setPhone(String phoneNo) {
        String text = "验证码发送至:" + phoneNo;
        SpannableString mSpannableString = new SpannableString(text);
        // Colours only the number. The span starts one past the colon in the fixed prefix and runs
        // to the end of the text.
        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), text.indexOf(":") + 1, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        verification_phone.setText(mSpannableString);

    }

    public void setLoginVerifiBtnListener(View.OnClickListener listener) {
        verifiBtn.setOnClickListener(listener);
    }

    public void setLCheckVerifiCallBack(ICallback backCall) {
        iCallback = backCall;
    }

    public void getVerifiSuccess() {
        // Disposes any earlier countdown first, so repeated calls restart from 60 instead of
        // running two timers against the same button.
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
        // Ticks 0, 1, ..., 59 arrive one second apart and map to 60, 59, ..., 1. Each tick shows
        // e.g. "60s后重发" on a disabled button. At value 1 that label is set and then immediately
        // replaced by the enabled "重新获取" state, so the visible count runs from 60 down to 2.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)//设置循环次数
                .map(aLong -> count - aLong)//减计时
                .observeOn(AndroidSchedulers.mainThread())
                // Runs on across a dismiss, so a dialog shown again keeps its countdown; it ends
                // once the activity finishes.
                .takeWhile(aLong -> !((Activity) context).isFinishing())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    unEnbleVerifi(aLong + "s后重发");
                    if (aLong <= 1) {
                        enbleVerifi();
                    }
                });

    }

    /**
     * 清除验证码
     */
    public void clearVerifiCode() {
        verification_et.setText("");
    }

    /**
     * 恢复重发验证码
     */
    private void enbleVerifi() {
        if (verifiBtn != null) {
            verifiBtn.setEnabled(true);
            verifiBtn.setTextColor(ContextCompat.getColor(context, R.color.color_208cf2));
            verifiBtn.setBackgroundResource(R.drawable.bg_verifi_blue);
            verifiBtn.setText("重新获取");
        }

    }

    /**
     * 不能重发验证码
     */
    private void unEnbleVerifi(String content) {
        if (verifiBtn != null) {
            verifiBtn.setEnabled(false);
            verifiBtn.setTextColor(ContextCompat.getColor(context, R.color.color_dddddd));
            verifiBtn.setBackgroundResource(R.drawable.bg_verifi_grey);
            verifiBtn.setText(content);
        }

    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while its decor view still has a window
        // token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        super.dismiss();
    }

    @Override
    public void show() {
        Activity activity = (Activity) context;
        // Skips showing when the activity is finishing, because adding a window for it could fail.
        // This relies on the constructor context being an Activity.
        if (!activity.isFinishing()) {
            Window dialogWindow = getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.take_photo_anim);//设置窗口弹出动画
            }
            super.show();
            // The keyboard is requested 500 ms after show, via a timer thread that hands off to the
            // UI thread, so the dialog window is up before the field takes focus.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One-shot: cancelling here ends the timer's thread after this single run.
                    timer.cancel();
                    verification_et.post(FeatureVerificationDialog.this::showKeyboard);
                }
            }, 500);
        }
    }

    public void showKeyboard() {
        if (verification_et != null) {
            // Restores focusability first because hideKeyBoard turns it off. Without this,
            // requestFocus would not take effect after a hide.
            verification_et.setFocusable(true);
            verification_et.setFocusableInTouchMode(true);
            verification_et.requestFocus();
            // 使一个EditText获取焦点,有光标
            InputMethodManager inputManager =
                    (InputMethodManager) verification_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(verification_et,
                    0);
        }
    }

    public void hideKeyBoard() {
        if (verification_et != null) {
            // Turning focusability off stops the field from regaining focus and reopening the
            // keyboard until showKeyboard re-enables it.
            verification_et.setFocusable(false);
            verification_et.setFocusableInTouchMode(false);
            verification_et.clearFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Consumes the back key, so the dialog closes only through the cancel icon or from code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
