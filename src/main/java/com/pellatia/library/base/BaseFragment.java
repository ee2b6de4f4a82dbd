/*
 * Base fragment that attaches a presenter for its lifetime, shows its own progress dialog that
 * closes itself after 15 seconds, tints the status bar through ImmersionBar and reports lifecycle
 * events to Sensors Data. onCreate builds baseHandler and the presenter; onDestroy detaches the
 * presenter, drops pending handler messages, closes both its own dialog and the one held by
 * ProgressDialogManage, and releases the bar. showProgressDialog schedules MSG_DISMISS_DIALOG on
 * baseHandler, and handlerMessage answers that message by calling dismissProgressDialog.
 */
package com.pellatia.library.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ProgressDialogManage;
import com.pellatia.library.widget.ProgressDialog;

public abstract class BaseFragment<P extends BaseMvpPresenter> extends Fragment implements BaseMvpView, HandlerUtils.OnReceiveMessageListener {

    /**
     * Set from createPresener in onCreate; may be null, in which case attach and detach are
     * skipped.
     */
    public P mPresenter;
    /**
     * Created on the first showProgressDialog and reused by later calls until onDestroy clears it.
     */
    public ProgressDialog dialog;
    /**
     * Exists only between onCreate and onDestroy; it is null before and after.
     */
    public Handler baseHandler;
    public static final int MSG_DISMISS_DIALOG = 101;
    private ImmersionBar mImmersionBar;

    /**
     * Subclasses return the presenter to attach, or null for none.
     */
    protected abstract P createPresener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseHandler = new HandlerUtils.HandlerHolder(this);
        mPresenter = createPresener();
        if (mPresenter != null) {
            mPresenter.onAttach(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDettach();
        }
        if (baseHandler != null) {
            // Passing null removes every pending message and runnable, including a scheduled
            // dismiss, so none of them runs after the fragment is gone.
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }
        if (dialog != null) {
            //销毁前检查对话框是否正在显示，是则dismiss掉
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        if (baseHandler != null) {
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }

        // The dialog held by ProgressDialogManage is separate from the dialog field, so it is
        // closed here as well.
        ProgressDialogManage.getInstance().dismissDialog();
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        this.showProgressDialog("加载中...");
    }

    protected void showProgressDialog(CharSequence msg) {
        this.showProgressDialog(msg, false);
    }

    protected void showProgressDialog(CharSequence msg, boolean cancelOnTouchOutside) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity(), R.style.Theme_ProgressDialog);
        }
        //如果传入true点击外部会消失，false不消失
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // The back key can always cancel the dialog; only cancelling by an outside touch depends
        // on the argument.
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        // A second call while the dialog is open only updates the message and does not show it
        // again.
        if (!dialog.isShowing()) {
            dialog.show();
        }

        //限制对话框持续显示
        if (baseHandler != null) {
            // Removing the pending dismiss restarts the timeout: with calls at 0 s and 10 s, the
            // dialog closes at 25 s, not at 15 s.
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }
        HandlerUtils.sendMessageDelay(baseHandler, MSG_DISMISS_DIALOG, 15 * 1000);
    }

    public void dismissProgressDialog() {
        // The dialog is kept after it is dismissed, so the next show reuses the same instance.
        if (dialog != null) {
            //检查对话框是否正在显示，是则dismiss掉
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Any earlier bar is destroyed first, and a new one is built for the host activity, fitted to
     * the system windows.
     */
    public void setTitleBar(int barColor) {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(barColor);
        mImmersionBar.init();
    }

    @Override
    public void handlerMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case MSG_DISMISS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Each instrumented override calls super first and then passes the event to the Sensors
        // Data auto-track helper.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
