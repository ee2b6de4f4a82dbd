/*
 * Shows short centred toasts from any thread by posting the text to a Handler on the main looper.
 * handleMessage builds or reuses a toast from the layout_toast layout. The static fields carry
 * state between messages: the last text and its time drive de-duplication, and mToastList keeps
 * every toast created so cancel can withdraw them all. needToast switches display off entirely.
 */
package com.pellatia.library.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.library.R;

import java.util.ArrayList;

/**
 * 类描述：Toast统一管理类
 */
public class ToastUtils {
    private static Context mContext;
    private static ArrayList<Toast> mToastList = new ArrayList<>();
    private static Toast mToast;
    private static TextView mMessage;
    private static String lastString = "";
    public static long lastToastTime;
    public static boolean needToast = true;//需要显示toast

    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mContext == null)
                mContext = AppUtils.getAppContext();

            if (needToast) {
                String toast = (String) msg.obj;

                /** API 25及以上，相同信息1秒内不重复显示 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && TextUtils.equals(lastString, toast) &&
                        (System.currentTimeMillis() - lastToastTime) < 1000) {
                    return;
                }

                // Below API 25, a repeat of the last text reuses the existing toast and only
                // resets its text. From API 25 on, a new toast is built each time, after the
                // one-second duplicate check above.
                if (!lastString.equals(toast) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    lastString = toast;
                    ToastUtils.mToast = new Toast(mContext);
                    mToastList.add(mToast);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_toast, null);
                    ToastUtils.mMessage = (TextView) view.findViewById(R.id.toast_msg);
                    ToastUtils.mToast.setView(mMessage);
                    ToastUtils.mToast.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.mToast.setDuration(Toast.LENGTH_SHORT);
                }
                ToastUtils.mMessage.setText(toast);
                ToastUtils.mToast.show();

                lastToastTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * The context argument is ignored; the application context from AppUtils is used when the
     * message is handled.
     */
    public static synchronized void showToast(Context context, String message) {
        mHandler.obtainMessage(0, message).sendToTarget();
    }

    public static synchronized void showToast(String message) {
        mHandler.obtainMessage(0, message).sendToTarget();
    }

    public static synchronized void showToast(Context context, int message) {
        showToast(AppUtils.getAppContext().getResources().getString(message));
    }

    /**
     * Removing all messages first drops toasts still waiting in the queue before the ones already
     * created are cancelled.
     */
    public static synchronized void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        for (Toast toast : mToastList) {
            toast.cancel();
        }
        mToastList.clear();
    }

    static class ToastMsg {
        public Context context;
        public String message;

        public ToastMsg(Context context, String message) {
            this.context = context;
            this.message = message;
        }
    }
}
