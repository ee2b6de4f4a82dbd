/*
 * Builds the row views of a wheel picker. genBody reuses the given view when it is already a
 * TextView. Otherwise it creates a centred, single-line, 16sp TextView with equal padding on all
 * sides. In both cases it then sets the text colour and the item's text.
 */
package com.pellatia.library.widget.datadialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Wheel item view: one centred line of text (String.valueOf the item) in textColor.
 */
public class GenWheelText extends GenWheelView {
    private final int textColor;

    public GenWheelText(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected View genBody(Context context, View view, Object data, int position) {
        TextView textView;
        // A reused view keeps the gravity, size and padding set when it was created, so only the
        // colour and the text are refreshed here.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 8dp converted to pixels and truncated; for example, density 2.75 gives 22 px.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
        }
        textView.setTextColor(textColor);
        // A null item shows an empty row rather than the text "null".
        textView.setText(data == null ? "" : String.valueOf(data));
        return textView;
    }
}
