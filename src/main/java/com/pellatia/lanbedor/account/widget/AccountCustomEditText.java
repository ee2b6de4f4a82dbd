/*
 * An edit text that remembers the text it was filled with through setDefaultText, so callers can
 * ask whether the user changed it or left it blank.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AccountCustomEditText extends android.support.v7.widget.AppCompatEditText {
    private String defaultText;

    public AccountCustomEditText(Context context) {
        super(context);
    }

    public AccountCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccountCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultText(String text){
        defaultText =text;
        setText(text);
    }

    /**
     * True only when the text is non-empty and differs from the default. A cleared field gives
     * false, and before setDefaultText is called any non-empty text counts as changed.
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
