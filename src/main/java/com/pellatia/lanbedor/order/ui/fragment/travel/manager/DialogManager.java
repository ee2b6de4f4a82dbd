/*
 * Builds and shows modal BaseDialog prompts: two-button confirm/cancel dialogs and a single-button
 * acknowledgement dialog. Each button listener first calls the matching callback method if a
 * callback was given, then dismisses the dialog, then reports the click to the Sensors Analytics
 * tracker. IDialogCallBack extends IWarnDialogCallBack, so one callback object can serve either
 * kind of dialog.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel.manager;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.BaseDialog;

/**
 * 对话框管理类
 */

public class DialogManager {
    /**
     * Uses the fixed 确定/取消 labels; a null callback is allowed, and the buttons then only close the
     * dialog.
     */
    public static void showSelectDialog(Context context, String msg, IDialogCallBack iDialogCallBack) {
        final BaseDialog baseDialog = new BaseDialog(context);
        // Outside taps are turned off, so tapping next to the dialog does not close it without a
        // callback firing.
        baseDialog.setTouchOutsideCancel(false).setMessage(msg).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iDialogCallBack != null) {
                    iDialogCallBack.confirm();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                baseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setCancelButton("取消", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iDialogCallBack != null) {
                    iDialogCallBack.cancel();
                }
                baseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }


    /**
     * Works like the fixed-label version, but bntLeftStr labels the confirm button and bntRightStr
     * labels the cancel button.
     */
    public static void showSelectDialog(Context context, String msg, String bntLeftStr, String bntRightStr, IDialogCallBack iDialogCallBack) {
        final BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.setTouchOutsideCancel(false).setMessage(msg).setPositiveButton(bntLeftStr, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iDialogCallBack != null) {
                    iDialogCallBack.confirm();
                }
                baseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setCancelButton(bntRightStr, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iDialogCallBack != null) {
                    iDialogCallBack.cancel();
                }
                baseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }

    /**
     * The dialog is made non-cancelable, so the single 我知道了 button is meant to be the only way to
     * close it and fire confirm.
     */
    public static void showWarnDialog(Context context, String msg, IWarnDialogCallBack iDialogCallBack) {
        final BaseDialog baseDialog = new BaseDialog(context);
        baseDialog.setCancelable(false);
        baseDialog.setMessage(msg).setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (iDialogCallBack != null) {
                    iDialogCallBack.confirm();
                }
                baseDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).show();
    }


    /**
     * Adds cancel to the inherited confirm; the two-button dialogs require this type, while the
     * warning dialog accepts either type.
     */
    public interface IDialogCallBack extends IWarnDialogCallBack {
        void cancel();
    }

    public interface IWarnDialogCallBack {
        void confirm();
    }
}
