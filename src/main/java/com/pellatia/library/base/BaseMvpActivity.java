/*
 * Base activity that attaches a presenter, applies an immersive status bar and custom enter and
 * exit animations, and hides the keyboard on pause. When a subclass supplies a page name, it
 * reports page start and end to TalkingData. A progress dialog is shown through the shared
 * ProgressDialogManage, optionally with a 15-second timeout driven by baseHandler. isPause, which
 * onResume and onPause flip, suppresses toasts while the activity is paused. The volume keys are
 * taken over to change the music stream. onDestroy undoes the setup from onCreate.
 */
package com.pellatia.library.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.pellatia.library.R;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ProgressDialogManage;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.widget.TopLayout;

public abstract class BaseMvpActivity<P extends BaseMvpPresenter> extends RxAppCompatActivity implements BaseMvpView, HandlerUtils.OnReceiveMessageListener {

    /**
     * Holds this activity; it is set in onCreate.
     */
    public BaseMvpActivity mActivity;
    public P mPresenter;
    public HandlerUtils.HandlerHolder baseHandler;
    public static final int MSG_DISMISS_DIALOG = 100;

    /**
     * Stays true from onPause until the next onResume; while it is true, showToast drops its
     * message.
     */
    public boolean isPause = false;
    /**
     * Checked in onCreate after super.onCreate, so a subclass must clear it before that point to
     * skip the enter animation.
     */
    public boolean isNeedAnimIn = true;
    /**
     * Checked after super.finish, which plays the exit animation.
     */
    public boolean isNeedAnimOut = true;
    public ImmersionBar mImmersionBar;

    protected abstract P createPresenter();

    protected abstract TopLayout topLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        baseHandler = new HandlerUtils.HandlerHolder(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.onAttach(this);
        }

        // Subclasses override isStatusBar to return false to keep the default status bar.
        if (isStatusBar()) {
            // 默认沉浸式状态栏
            setTitleBar(R.color.wsres_color_3C4159);
        }

        if (isNeedAnimIn) {
            //设置自定义动画
            overridePendingTransition(R.anim.create_enter_activity, R.anim.create_exit_activity);
        }
    }

    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;

        // getClassName returns null here, so page tracking runs only when a subclass returns a
        // non-empty name.
        if (!TextUtils.isEmpty(getClassName())) {
            TalkingDataManage.getInstace().onPageStart(getClassName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

        // onPageEnd pairs with onPageStart in onResume, so getClassName must return the same name
        // each time.
        if (!TextUtils.isEmpty(getClassName())) {
            TalkingDataManage.getInstace().onPageEnd(getClassName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        if (baseHandler != null) {
            // Cancels a pending timeout before the presenter detaches; the next step then clears
            // everything else on the handler.
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }
        if (mPresenter != null) {
            mPresenter.onDettach();
        }

        if (baseHandler != null) {
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }

        // Closes the shared dialog even when dismissProgressDialog skipped it because the activity
        // was finishing.
        ProgressDialogManage.getInstance().dismissDialog();
    }

    @Override
    public void finish() {
        super.finish();

        if (isNeedAnimOut) {
            //设置自定义动画
            overridePendingTransition(R.anim.exit_activity, R.anim.enter_activity);
        }
    }


    //----------- 对话框 -----------//
    public void showToast(String message) {
        if (!isPause && !TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this, message);
        }
    }

    public void showProgressDialog() {
        // Has no timeout; the dialog stays open until dismissProgressDialog or onDestroy.
        ProgressDialogManage.getInstance().createDialog(this);
    }

    public void showProgressDialogDelay() {
        //限制对话框持续显示
        ProgressDialogManage.getInstance().createDialog(this);
        // Unlike the fragment version, earlier timeouts are not cancelled first. With calls at 0 s
        // and 10 s, the first message fires at 15 s, and dismissProgressDialog then removes the
        // second one.
        HandlerUtils.sendMessageDelay(baseHandler, MSG_DISMISS_DIALOG, 15 * 1000);
    }

    public void dismissProgressDialog() {
        if (baseHandler != null) {
            // Removes every pending timeout, so a manual dismiss also stops any later automatic
            // one.
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }

        // While the activity is finishing, closing the dialog is left to onDestroy.
        if (!BaseMvpActivity.this.isFinishing()) {
            ProgressDialogManage.getInstance().dismissDialog();
        }
    }


    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_DISMISS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

    //----------- 头部 -----------//

    public void setTitleBar(int barColor) {
        // A mode of -1 leaves the keyboard mode unset, because only positive modes are applied.
        setTitleBar(barColor, -1, true);
    }

    public void setTitleBar(int barColor, int mode, boolean fitSys) {
        //设置该界面竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(fitSys);

        mImmersionBar.navigationBarColor(barColor);
        mImmersionBar.statusBarColor(barColor);
        // Values of zero or less leave ImmersionBar's keyboard mode untouched.
        if (mode > 0) {
            mImmersionBar.keyboardMode(mode);
        }

        mImmersionBar.navigationBarWithKitkatEnable(false);
        mImmersionBar.init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down adjust only the music stream and show the system volume UI. Returning
        // true consumes the key; every other key goes to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // 调高声音
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI
                );
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // 降低声音
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI
                );
                return true;
            default:
                return super.onKeyDown(keyCode, event);

        }
    }


    /**
     * Reports false when the top activity of the most recent running task belongs to this app's
     * package. It reports true when that activity is from another package or the task list is
     * empty, and false when any exception is caught.
     */
    public boolean isBackground() {
        try {
            ActivityManager am = (ActivityManager) getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (!am.getRunningTasks(1).isEmpty()) {
                ComponentName componentname = am.getRunningTasks(1).get(0).topActivity;

                String packageName = getPackageName(); //  包名

                if (TextUtils.equals(componentname.getPackageName(), packageName)) {
                    return false;
                }
            }

            return true;
        } catch (Exception localException) {
            LogUtil.e(localException.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Default page name for TalkingData; null turns page tracking off.
     */
    public String getClassName() {
        return null;
    }

    /**
     * Same keyboard hiding that onPause performs, available to subclasses on demand.
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
