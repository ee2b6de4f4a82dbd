/*
 * A dialog for entering a six-digit login verification code. A hidden edit text takes the keyboard
 * input. Its watcher cleans the input, passes it to AccountVerificationCodeView for display, and
 * calls ICallback.success once six characters remain. getVerifiSuccess runs a countdown on the
 * resend button, which stays disabled until the countdown ends and it reads "重新获取". show only
 * opens the dialog while the owning Activity is not finishing, and it asks for the keyboard 500 ms
 * later. The context must be an Activity, because show and the countdown cast it to one.
 */
package com.pellatia.lanbedor.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.utils.RegExUtils;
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

/**
 * 描述：系统自定义dialog的弹窗，取消和发送
 */

public class AccountLoginVerifiDialog extends Dialog {
    private Context context;
    private TextView title,phoneTv,loginVerifiBtn;
    private EditText transparentEt;
    private ImageView cacelBtn;
    /**
     * Countdown length in seconds, used both as the number of ticks and as the first value shown.
     */
    private long count = 60;
    private ICallback iCallback;
    private AccountVerificationCodeView verificationCodeView;
    public AccountLoginVerifiDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.account_login_dialog);
        initView();
    }

    private void initView(){
        title = findViewById(R.id.tv_title);
        verificationCodeView = findViewById(R.id.verification_code_view);
        transparentEt= findViewById(R.id.transparent_input_et);
        phoneTv = findViewById(R.id.tv_phone);
        loginVerifiBtn = findViewById(R.id.login_verifi_btn);
        cacelBtn = findViewById(R.id.btn_cancel);
        // 只保留数字，最多 6 位，输满后回调
        transparentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than the changed range, so pasted input is
                // handled the same way as typed input.
                String toSpanCode = transparentEt.getText().toString();
                String temp = RegExUtils.stringFilter("[^0-9]",toSpanCode);
                // Input longer than six characters is cut to its first six, e.g. "1234567" becomes
                // "123456".
                if (temp.length() > 6){
                    temp = temp.substring(0,6);
                }
                // Calling setText here re-enters this watcher. On that pass the text already
                // equals temp, so the re-entry stops after one level and does the rest once.
                if (!toSpanCode.equals(temp)){
                    transparentEt.setText(temp);
                    return;
                }
                // The caret moves to the end so the next key appends to the code.
                transparentEt.setSelection(temp.length());
                verificationCodeView.setVerificationCode(temp);
                // The callback fires every time the text settles at six characters, so deleting a
                // digit and typing it again fires it again.
                if (temp.length() == 6){
                    if (iCallback != null){
                        iCallback.success(temp);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cacelBtn.setOnClickListener(dismiss);
        // Touching outside does not close the dialog; the cancel button and the back key still do.
        setCanceledOnTouchOutside(false);
    }

    public void setPhone(String phone){
        phoneTv.setText("验证码发送至" + phone);
    }

    public void setLoginVerifiBtnListener(View.OnClickListener listener){
        loginVerifiBtn.setOnClickListener(listener);
    }

    public void setLCheckVerifiCallBack(ICallback iCallback){
        this.iCallback = iCallback;
    }

    public void getVerifiSuccess(){
        // interval emits 0, 1, 2, … once a second from the start, take limits it to 60 ticks, and
        // the map turns them into 60, 59, … 1. The button shows "60s后重发" at once and "1s后重发" after
        // 59 seconds. The returned Disposable is not kept, so each call runs its own countdown
        // until it ends or takeWhile stops it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return !((Activity) context).isFinishing();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        unEnbleVerifi(aLong + "s后重发");
                        // On the last tick the value is 1, so the button is enabled again right
                        // after that tick's text is set.
                        if (aLong <= 1){
                            enbleVerifi();
                        }
                    }
                });
    }

    /**
     * Clearing the field runs the watcher with empty text, which clears the code view without
     * calling the callback.
     */
    public void clearVerifiCode(){
        transparentEt.setText("");
    }

    private void enbleVerifi(){
        if (null != loginVerifiBtn){
            loginVerifiBtn.setEnabled(true);
            loginVerifiBtn.setTextColor(ContextCompat.getColor(context, R.color.color_208cf2));
            loginVerifiBtn.setBackgroundResource(R.drawable.bg_login_verifi_blue);
            loginVerifiBtn.setText("重新获取");
        }
    }

    private void unEnbleVerifi(String text){
        if (null != loginVerifiBtn){
            loginVerifiBtn.setEnabled(false);
            loginVerifiBtn.setTextColor(ContextCompat.getColor(context,R.color.color_dddddd));
            loginVerifiBtn.setBackgroundResource(R.drawable.bg_login_verifi_grey);
            loginVerifiBtn.setText(text);
        }
    }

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
        // Throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        Activity activity = ((Activity) context);
        if(!activity.isFinishing()){
            Window window = getWindow();
            if(window!=null){
                window.setWindowAnimations(R.style.take_photo_anim);
            }
            super.show();
            // The timer runs its task once, after 500 ms, on its own thread and then cancels
            // itself. The post moves showKeyboard back onto the UI thread, where views may be
            // touched.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    timer.cancel();
                    transparentEt.post(AccountLoginVerifiDialog.this::showKeyboard);
                }
            }, 500);
        }

    }

    /**
     * The field is made focusable and focused before asking the input method to show, because
     * showSoftInput acts on the view that is passed to it.
     */
    public void showKeyboard() {
        if(null != transparentEt){
            transparentEt.setFocusable(true);
            transparentEt.setFocusableInTouchMode(true);
            transparentEt.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) transparentEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(transparentEt, 0);
        }
    }
}
