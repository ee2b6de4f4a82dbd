/*
 * Keeps three reusable dialogs in one shared instance. The first is a loading dialog with an
 * animated car. The second is a booking-grab status dialog with an optional progress bar and
 * confirm button. The third is an order-update dialog that shows either a progress bar or a
 * success image. Each show method builds its dialog on first use and then reuses it, changing only
 * texts and visibilities. Each dismiss method hides the dialog and drops the reference, so the
 * next show builds a new one with the new context; until then, a dialog keeps the context it was
 * first built with.
 */
package com.pellatia.lanbedor.order.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pellatia.lanbedor.order.R;

import java.util.Objects;

public class OrderDialogManager {
    private Dialog robBookingOrderDialog;
    private Dialog updateOrderDialog;
    private Dialog customizeDialog;
    private AnimationDrawable animationCar;
    private static OrderDialogManager dialogUtilDriver;

    public static OrderDialogManager getInstance() {
        if (dialogUtilDriver == null) {
            dialogUtilDriver = new OrderDialogManager();
        }
        return dialogUtilDriver;
    }


    public void showCustomizeDialog(Context context) {
        // The first call builds the dialog, takes the car animation from the image's background
        // and stops it on any dismissal. Later calls restart the animation and show the dialog
        // again only when it is hidden, so repeated calls while it is showing do nothing.
        if(customizeDialog==null) {
            customizeDialog = new Dialog(context, R.style.progress_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.order_dialog_customize, null);
            ImageView image = (ImageView) view.findViewById(R.id.iv_dialog);
            // The cast holds only if the layout gives iv_dialog an AnimationDrawable background;
            // anything else throws ClassCastException here.
            animationCar = (AnimationDrawable) image.getBackground();
            customizeDialog.setContentView(view);
            customizeDialog.setCanceledOnTouchOutside(false);
            animationCar.start();
            customizeDialog.show();
            customizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    animationCar.stop();
                }
            });
        }else{
            if(!customizeDialog.isShowing()) {
                animationCar.start();
                customizeDialog.show();
            }
        }
    }

    public void dismissCustomizeDialog() {
        if (customizeDialog != null) {
            if(customizeDialog.isShowing()){
                customizeDialog.dismiss();
            }
            if (animationCar != null) {
                animationCar.stop();
            }
            customizeDialog = null;
        }
    }

    public void showRobBookingOrderDialog(Context context, String message, boolean showProgressBar, boolean showBtn) {
        if(robBookingOrderDialog == null){
            robBookingOrderDialog = new Dialog(context, R.style.DialogTheme);
            robBookingOrderDialog.setContentView(R.layout.order_dialog_rob_booking);
        }
        // An already visible dialog is closed here and reopened below rather than updated in
        // place.
        if (robBookingOrderDialog.isShowing())
            robBookingOrderDialog.dismiss();

        TextView orderMsgInfo = (TextView) robBookingOrderDialog.findViewById(R.id.order_msg_info);
        ProgressBar orderMsProgressbar = (ProgressBar) robBookingOrderDialog.findViewById(R.id.order_msg_progressbar);
        LinearLayout orderMsgConfirmBtn = (LinearLayout) robBookingOrderDialog.findViewById(R.id.order_msg_confirm_btn);
        orderMsgInfo.setText(message);
        if (showProgressBar) {
            orderMsProgressbar.setVisibility(View.VISIBLE);
        } else {
            orderMsProgressbar.setVisibility(View.GONE);
        }

        if (showBtn) {
            orderMsgConfirmBtn.setVisibility(View.VISIBLE);
        } else {
            orderMsgConfirmBtn.setVisibility(View.GONE);
        }

        // context must be an Activity, because the cast throws otherwise. Showing is skipped while
        // that Activity is finishing, though the texts and visibilities have already been updated.
        if (!((Activity) context).isFinishing()) {
            robBookingOrderDialog.show();
        }
    }


    public void showUpdateOrderDialog(Context context, String message, boolean isShow) {
        if(updateOrderDialog == null){
            updateOrderDialog = new Dialog(context, R.style.DialogTheme);
            updateOrderDialog.setContentView(R.layout.order_dialog_update);
        }
        // The dim is cleared on every call, so the screen behind stays undimmed; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(updateOrderDialog.getWindow()).setDimAmount(0);

        TextView orderMsgInfo = (TextView) updateOrderDialog.findViewById(R.id.order_msg_info);
        ProgressBar orderMsProgressbar = (ProgressBar) updateOrderDialog.findViewById(R.id.order_msg_progressbar);
        ImageView suc_img = (ImageView) updateOrderDialog.findViewById(R.id.suc_img);
        orderMsgInfo.setText(message);
        // INVISIBLE rather than GONE keeps both views' space reserved, so switching between
        // progress and success does not resize the dialog.
        if (isShow) {
            orderMsProgressbar.setVisibility(View.VISIBLE);
            suc_img.setVisibility(View.INVISIBLE);
        } else {
            suc_img.setVisibility(View.VISIBLE);
            orderMsProgressbar.setVisibility(View.INVISIBLE);
        }
        updateOrderDialog.show();
    }

    public void dismissUpdateOrderDialog() {
        if (updateOrderDialog != null) {
            if (updateOrderDialog.isShowing()) {
                updateOrderDialog.dismiss();
            }
            updateOrderDialog = null;
        }
    }

    public void dismissRobBookingOrderDialog() {
        if (robBookingOrderDialog != null) {
            if (robBookingOrderDialog.isShowing()) {
                robBookingOrderDialog.dismiss();
            }
            robBookingOrderDialog = null;
        }
    }


}
