/*
 * A text view that remembers the text set through setDefaultText, so callers can check whether the
 * shown text was replaced or is blank.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AccountCustomTextView extends android.support.v7.widget.AppCompatTextView {
    private String defaultText;

    public AccountCustomTextView(Context context) {
        super(context);
    }

    public AccountCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultText(String text){
        defaultText =text;
        setText(text);
    }

    /**
     * True only for non-empty text that differs from the default. Blank text gives false, and
     * while no default has been set any non-empty text counts as changed.
     */
    public boolean isUpdate(){
        String content = getText().toString();
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content,defaultText)){
            return true;
        }
        return false;
    }

    public boolean isEmpty(){
        String content = getText().toString();
        if (TextUtils.isEmpty(content)){
            return true;
        }
        return false;
    }
}
