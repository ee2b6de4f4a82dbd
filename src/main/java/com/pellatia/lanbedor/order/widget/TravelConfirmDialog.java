/*
 * Bottom dialog that counts down in tip_timer from a 30-step RxJava countdown and closes itself
 * when the count reaches zero. The subscription is kept in the shared DisposablePool under the key
 * "start_timer", and both initView and dismiss remove that key.
 */
package com.pellatia.lanbedor.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.R;
import com.xuexiang.rxutil2.exception.RxException;
import com.xuexiang.rxutil2.rxjava.DisposablePool;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.subsciber.BaseSubscriber;

import java.util.Objects;

public class TravelConfirmDialog extends Dialog {

    private TextView tip_timer;

    public TravelConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_travel_confirm);
        WindowManager.LayoutParams p = Objects.requireNonNull(getWindow()).getAttributes();
        p.width= DeviceInfo.width;
        p.gravity= Gravity.BOTTOM;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(-1,-2);
        initView();
    }

    private void initView() {
        tip_timer = findViewById(R.id.tip_timer);
        // Removing the key first keeps only one countdown registered, even if an earlier dialog
        // was never dismissed.
        DisposablePool.get().remove("start_timer");
        DisposablePool.get().add(RxJavaUtils.countDown(30, new BaseSubscriber<Long>() {
            @Override
            public void onError(RxException e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Long aLong) {
                // Each value is shown as seconds, for example "(12s)"; receiving 0 closes the
                // dialog through the overridden dismiss.
                tip_timer.setText("("+aLong+"s)");
                if (aLong == 0){
                    dismiss();
                }
            }
        }), "start_timer");
    }

    @Override
    public void dismiss() {
        // Removing the key before super.dismiss takes this dialog's countdown out of the pool, so
        // it does not stay registered after the dialog closes.
        DisposablePool.get().remove("start_timer");
        super.dismiss();
    }
}
