/*
 * An InputFilter for amounts. It builds the text the edit would produce and accepts or rejects the
 * whole edit: returning null keeps the change and returning "" discards it. It checks, in order,
 * for digits with at most one '.', then the number of decimals, then the value against maxValue.
 * Without setters, the limits are two decimals and no maximum.
 */
package com.pellatia.library.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Amount input filter: digits and one '.', at most decimalLength decimals, value not above
 * maxValue (when set).
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private int decimalLength = 2;
    /**
     * A negative value means no upper limit.
     */
    private double maxValue = -1;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole would-be text is checked because the edit may insert, replace or delete
        // anywhere in the field.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int dot = result.indexOf('.');
        // Counts the digits after the dot. With the default of 2, typing "45" after "12.3" gives
        // "12.345", where 6 - 2 - 1 = 3 is more than 2, so the edit is rejected.
        if (dot >= 0 && result.length() - dot - 1 > decimalLength) {
            return "";
        }
        // This comes before the max check because parseDouble(".") would throw, and the catch
        // below would reject it.
        if (dot == 0 && result.length() == 1) {
            // "." alone: allow, the caller turns it into "0." or clears it
            return null;
        }
        // For example, with maxValue 100, "100" is kept and "100.5" is rejected.
        if (maxValue >= 0) {
            try {
                if (Double.parseDouble(result) > maxValue) {
                    return "";
                }
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return null;
    }
}
