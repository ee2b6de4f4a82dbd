package com.pellatia.library.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts given as text or numbers (BigDecimal); results are plain
 * strings without trailing zeros (e.g. "12.5", "1250"). Empty or bad text counts as 0.
 */
public class NumberForamtUtils {
    private static final int DIV_SCALE = 2;

    public static String add(String v1, String v2) {
        return text(num(v1).add(num(v2)));
    }

    public static String sub(String v1, String v2) {
        return text(num(v1).subtract(num(v2)));
    }

    public static String mul(String v1, double v2) {
        return text(num(v1).multiply(BigDecimal.valueOf(v2)));
    }

    public static String mul(double v1, double v2) {
        return text(BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)));
    }

    /**
     * v1 * v2 as a whole number (fractions dropped), e.g. yuan text to fen.
     */
    public static int mulInt(String v1, int v2) {
        return num(v1).multiply(BigDecimal.valueOf(v2)).intValue();
    }

    /**
     * v1 / v2 to two decimals (half up), e.g. metres to km, fen to yuan.
     */
    public static String div(double v1, double v2) {
        return div(BigDecimal.valueOf(v1), v2);
    }

    public static String div(String v1, double v2) {
        return div(num(v1), v2);
    }

    private static String div(BigDecimal v1, double v2) {
        if (v2 == 0) {
            return "0";
        }
        return text(v1.divide(BigDecimal.valueOf(v2), DIV_SCALE, RoundingMode.HALF_UP));
    }

    /**
     * v rounded half up to scale decimals, keeping them (e.g. round("1.5", 2) = "1.50").
     */
    public static String round(String v, int scale) {
        return num(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal num(String v) {
        if (TextUtils.isEmpty(v)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal v) {
        if (v.signum() == 0) {
            return "0";
        }
        return v.stripTrailingZeros().toPlainString();
    }
}
