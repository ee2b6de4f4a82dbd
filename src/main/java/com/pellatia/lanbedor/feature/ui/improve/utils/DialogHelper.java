/*
 * Builds two bottom-anchored, full-width confirmation dialogs on an Activity, a withdrawal tip and
 * an order-detail prompt. Each dialog can be cancelled by touching outside it. Each has a close
 * control that only dismisses it and a confirm control that dismisses it and then calls the
 * caller's listener. Both record each click with the Sensors Data tracker. Any exception during
 * setup makes the method return null instead of a dialog, so callers must check the result.
 */
package com.pellatia.lanbedor.feature.ui.improve.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.BaseDialogHelper;
import com.pellatia.lanbedor.feature.R;

public class DialogHelper extends BaseDialogHelper {

    /**
     * Passes empty fee strings, so the fee row ends up hidden.
     */
    public static AlertDialog showWithDrawDialog(Activity context, String monery,View.OnClickListener listener){
        return showWithDrawDialog(context,monery,"","",listener);
    }

    /**
     * The fee row is shown only when both serviceFee and standerFee are non-empty. A single
     * non-empty fee is still set on its TextView, but the row stays hidden.
     */
    public static AlertDialog showWithDrawDialog(Activity context, String monery, String serviceFee, String standerFee, View.OnClickListener listener) {
        if(!TextUtils.isEmpty(serviceFee) && !TextUtils.isEmpty(standerFee)){
            return showWithDrawDialog(context,monery,serviceFee,standerFee,true,listener);
        }else{
            return showWithDrawDialog(context,monery,serviceFee,standerFee,false,listener);
        }
    }

    public static AlertDialog showWithDrawDialog(Activity context, String monery,String serviceFee, String standerFee, boolean otherFee, View.OnClickListener listener) {
        try {
            // show() runs before the window content is set, so the custom layout replaces the
            // default AlertDialog content that is installed when the dialog is first shown. The
            // layout parameters are applied after that.
            final AlertDialog aDialog = new AlertDialog.Builder(context, R.style.feature_dialog_style).create();
            aDialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            aDialog.setCancelable(true);
            aDialog.show();
            Window window = aDialog.getWindow();
            window.setContentView(R.layout.feature_dialog_withdraw_tip);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.findViewById(R.id.img_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    aDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            View view = window.findViewById(R.id.rl_service_fee);
            TextView tvWithDrawMonery = (TextView) window.findViewById(R.id.tv_withdraw_monery);
            // String.valueOf on a null amount shows the text "null".
            tvWithDrawMonery.setText(String.valueOf(monery));

            TextView tvServiceFee = (TextView) window.findViewById(R.id.tv_service_fee);
            TextView tvStanderFee = (TextView) window.findViewById(R.id.tv_stander_fee);

            // Only the visibility of the fee row depends on otherFee. Both fee TextViews are
            // filled below either way.
            if(otherFee){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }

            // The service fee is inserted into a formatted string resource, while the standard fee
            // is shown exactly as given.
            tvServiceFee.setText(String.format(context.getString(R.string.feature_withdraw_cash_rest_str),serviceFee));
            tvStanderFee.setText(standerFee);
            // The dialog is dismissed before the listener runs, so the listener sees it closed. A
            // null listener throws only at click time, because setup never calls it.
            window.findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    aDialog.dismiss();
                    listener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return aDialog;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same window setup as the withdrawal dialog, with a different layout and no fields
     * to fill.
     */
    public static AlertDialog showDiscussOrderDialog(Activity context, View.OnClickListener listener) {
        try {
            final AlertDialog aDialog = new AlertDialog.Builder(context, R.style.feature_dialog_style).create();
            aDialog.setCanceledOnTouchOutside(true); // 设置点击屏幕外Dialog消失
            aDialog.setCancelable(true);
            aDialog.show();
            Window window = aDialog.getWindow();
            window.setContentView(R.layout.feature_dialog_order_detail_tip);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.findViewById(R.id.tv_discuss_close).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    aDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            window.findViewById(R.id.tv_discuss_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    aDialog.dismiss();
                    listener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            return aDialog;
        } catch (Exception e) {
            return null;
        }
    }
}
