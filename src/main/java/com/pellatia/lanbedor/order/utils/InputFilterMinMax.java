/*
 * Screens each edit of a text field: the inserted text may hold only digits and dots, and the text
 * after the edit must match the number pattern, or else the edit is dropped. Text that matches is
 * then compared with min and max, which both stay 0 until a setter runs.
 */
package com.pellatia.lanbedor.order.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EditText输入框通过正则过滤非 0-9以及小数点，
 * 并通过后续判断输入值是否在区间要求之内。
 */
public class InputFilterMinMax implements InputFilter {

    private float min;
    private float max;

    public InputFilterMinMax() {
        this.min = min;
        this.max = max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    /**
     * Float.parseFloat throws for text that is not a number, null included, so callers must pass a
     * parseable value.
     */
    public void setMax(String max) {
        this.max = Float.parseFloat(max);
    }

    public void setMin(float min) {
        this.min = min;
    }

    // ^(0|[1-9]\d*)(\.\d{0,2})?$
    private static final String FORMAT = "^(0|[1-9]\\d*)(\\.\\d{0,%s})?$";
    /**
     * With 2 put into the format, "0", "12" and "12.34" match while "05" and "1.234" do not; a
     * trailing dot, as in "12.", is allowed.
     */
    private Pattern mPattern = Pattern.compile(String.format(FORMAT, "2"));

    private static final Pattern SOURCE_PATTERN = Pattern.compile("[^0-9.]");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // An empty source is a deletion, and returning null keeps it.
            if (TextUtils.isEmpty(source)) {
                source = null;
            } else {
                if (SOURCE_PATTERN.matcher(source).find()) {
                    // 若字符串不匹配，返回""表示不显示
                    source = "";
                } else {
                    // The pending edit is applied to a copy of the current text so the pattern
                    // sees the whole result: typing "5" after "1.23" gives "1.235", which fails
                    // and is dropped.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(dest);
                    // 使用Spanned.replace()方法告诉输入框预期的目标是什么
                    ssb.replace(dstart, dend, source, start, end);
                    Matcher matcher = mPattern.matcher(ssb);
                    if (matcher.find()) {
                        //这里返回null表示匹配
                        String matched = matcher.group();
                        Log.d("匹配到的字符串=%s", matched);
                        float input = Float.valueOf(matched);
                        if (isInRange(min, max, input)) {
                            source = null;
                        }
                    } else {
                        //不匹配
                        Log.w("不匹配的字符串=%s", ssb.toString());
                        source = "";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception raised while checking drops the edit.
            source = "";
        }
        return source;
    }

    /*
     **判断某值是否在某个区间范围内
     */
    private boolean isInRange(float a, float b, float c) {
        // Bounds may come in either order and are inclusive: isInRange(10, 2, 5) tests 2 ≤ 5 ≤ 10
        // and returns true.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
