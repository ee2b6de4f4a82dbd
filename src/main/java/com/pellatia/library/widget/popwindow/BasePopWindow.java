package com.pellatia.library.widget.popwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base popup shown over an activity: mActivity is the host; showPopAnimation() shows the content
 * in the middle and dims the activity, which goes back to full brightness when the popup closes.
 * Subclasses inflate their view and pass it to setContentView.
 */
public class BasePopWindow extends PopupWindow {
    protected Activity mActivity;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // a background is needed for outside touches and the back key to close the popup
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void showPopAnimation() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Alpha of the host activity's window (0.0-1.0).
     */
    public void backgroundAlpha(float bgAlpha) {
        if (mActivity == null) {
            return;
        }
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
