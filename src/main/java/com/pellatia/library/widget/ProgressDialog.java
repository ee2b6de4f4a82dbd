/*
 * Loading dialog whose layout is built in code: a translucent dark rounded panel holding a spinner
 * and, under it, a message line that stays hidden until setMessage gives it text. Both
 * constructors run init, which builds the views and sets them as the dialog content.
 */
package com.pellatia.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small loading dialog: a spinner with an optional message under it.
 */
public class ProgressDialog extends Dialog {
    private TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
        init(context);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        // Black with alpha 0xCC, so what lies behind shows faintly through the panel.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        root.addView(bar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(context, 10), 0, 0);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
        if (getWindow() != null) {
            // Clears the window's default background so only the rounded panel is seen.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // Empty or null text hides the line again, shrinking the panel back to just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private static int dp(Context context, float dp) {
        // Converts dp to pixels, rounding to nearest: 20 dp at density 2.75 is 55.0 plus 0.5,
        // which truncates to 55 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
