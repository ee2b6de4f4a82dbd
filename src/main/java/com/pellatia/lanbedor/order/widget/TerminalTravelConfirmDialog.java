/*
 * Bottom dialog with confirm and cancel buttons that forward to an optional
 * OnTerminalTravelConfirm callback. The constructor sets the layout, anchors the window at the
 * bottom with a transparent background, and then wires the buttons. Neither button dismisses the
 * dialog, so the callback decides what happens next.
 */
package com.pellatia.lanbedor.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.order.R;

import java.util.Objects;

public class TerminalTravelConfirmDialog extends Dialog {


    private TextView cancel, confirm;

    /**
     * Can be set through this field or through the setter at any time after construction, because
     * the clicks read it only when they happen.
     */
    public OnTerminalTravelConfirm onTerminalTravelConfirm;

    public TerminalTravelConfirmDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_terminal_travel_confirm);
        // requireNonNull fails fast if the dialog has no window, and the later unchecked getWindow
        // calls rely on that.
        WindowManager.LayoutParams p = Objects.requireNonNull(getWindow()).getAttributes();
        p.width= DeviceInfo.width;
        p.gravity= Gravity.BOTTOM;
        getWindow().setAttributes(p);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so this replaces the DeviceInfo width set
        // above with full parent width and content height.
        getWindow().setLayout(-1,-2);
        initView();
    }

    private void initView() {

        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The null check lets the dialog be shown without a callback; the click is tracked
                // either way.
                if (onTerminalTravelConfirm != null){
                    onTerminalTravelConfirm.confirm();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onTerminalTravelConfirm != null){
                    onTerminalTravelConfirm.cancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    public void setOnTerminalTravelConfirm(OnTerminalTravelConfirm onTerminalTravelConfirm) {
        this.onTerminalTravelConfirm = onTerminalTravelConfirm;
    }

    public interface OnTerminalTravelConfirm{
        void confirm();

        void cancel();
    }
}
