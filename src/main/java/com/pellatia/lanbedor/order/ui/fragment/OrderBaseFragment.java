/*
 * Base for order-screen fragments. In `onCreate` it builds the subclass's presenter through
 * `createPresener` and attaches it; in `onDestroy` it detaches it. It also runs a one-time lazy
 * load that fires once the view exists and the fragment is user-visible, in either order. It shows
 * a progress dialog that dismisses itself after 15 seconds, driven by a delayed handler message
 * routed back to `handlerMessage`. Its status bar colour is set through ImmersionBar. `onDestroy`
 * releases the handler, the dialog, the bar and the shared progress dialog.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.pellatia.library.appinterface.InterfaceBean.IBaseCallback;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ProgressDialogManage;
import com.pellatia.library.widget.ProgressDialog;
import com.pellatia.lanbedor.order.R;

public abstract class OrderBaseFragment<P extends BaseMvpPresenter> extends Fragment implements BaseMvpView, HandlerUtils.OnReceiveMessageListener{

    /**
     * Together with `hasFetchData`, this gates `lazyFetchData` so it runs once per instance.
     * Neither flag is reset when the view is destroyed.
     */
    private boolean isViewPrepared;
    private boolean hasFetchData;

    public Handler baseHandler;
    public ProgressDialog dialog;
    public static final int MSG_DISMISS_DIALOG = 101;
    public P mPresenter;
    private ImmersionBar mImmersionBar;

    protected IBaseCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化handler
        baseHandler = new HandlerUtils.HandlerHolder(this);

        mPresenter = createPresener();
        if (mPresenter != null) {
            mPresenter.onAttach(this);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        // Whichever of view creation or visibility happens second is the one that triggers the
        // load.
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    private void lazyFetchDataIfPrepared() {
        // 用户可见fragment && 没有加载过数据 && 视图已经准备完毕
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            // The flag is set before the call, so a visibility change during the load cannot start
            // a second one.
            hasFetchData = true;
            lazyFetchData();
        }
    }

    /**
     * 懒加载数据
     */
    protected void lazyFetchData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDettach();
        }
        if (baseHandler != null) {
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }

        if (baseHandler != null) {
            // Clearing every pending message and then nulling the handler stops the 15 s dismiss
            // from firing after destruction.
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        //保证对话框关闭
        ProgressDialogManage.getInstance().dismissDialog();
    }


    /**
     * 使用Toast,显示短小文本信息
     */
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示progressDialog
     *
     */
    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    protected void showProgressDialog(final CharSequence message) {
        showProgressDialog(message, false);
    }

    /**
     * The dialog is created once and reused. `cancelable` only governs touches outside it; the
     * back key can always cancel it.
     */
    protected void showProgressDialog(final CharSequence message, final boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity(), R.style.Theme_ProgressDialog);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(true);
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // 15秒关闭弹框
        if (baseHandler != null) {
            // Removing the pending message restarts the timer. For example, calls at 0 s and 10 s
            // lead to a dismiss at 25 s.
            baseHandler.removeMessages(MSG_DISMISS_DIALOG);
        }
        HandlerUtils.sendMessageDelay(baseHandler, MSG_DISMISS_DIALOG, 15 * 1000);
    }

    /**
     * 销毁progressDialog
     */
    public void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Any earlier bar is destroyed before a new one is built for the given colour.
     */
    public void setTitleBar(int dayOrNightColor) {
        if (mImmersionBar != null)
            mImmersionBar.destroy();

        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(dayOrNightColor);
        mImmersionBar.init();
    }

    /**
     * handler消息处理
     */
    @Override
    public void handlerMessage(Message msg) {
        // Only `MSG_DISMISS_DIALOG` is handled; other message codes are ignored.
        switch (msg.what) {
            case MSG_DISMISS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

    /**
     * 初始化Present
     * eg：return new DemoPresenter<DemoActivity>();
     */
    protected abstract P createPresener();


    public void setCallback(IBaseCallback callback) {
        this.callback = callback;
    }
    /**
     * No-op hook that subclasses may override to receive data.
     */
    public void setControllerDate(Object obj){}
}
