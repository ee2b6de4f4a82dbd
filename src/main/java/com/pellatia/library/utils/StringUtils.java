package com.pellatia.library.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Text helpers for input fields and display (phone, money, ID and card masking).
 */
public class StringUtils {

    /**
     * Null, empty, blank or the text "null".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 (spaces ignored).
     */
    public static boolean isPhoneNumberValid(String phone) {
        if (phone == null) {
            return false;
        }
        return phone.replaceAll(" ", "").matches("^1\\d{10}$");
    }

    /**
     * Keeps a phone field as "138 1234 5678" while typing (call from onTextChanged; start and
     * before are the change's values, the cursor is kept after the same digits).
     */
    public static void regularPhone(EditText editText, CharSequence s, int start, int before) {
        if (editText == null || s == null) {
            return;
        }
        String digits = s.toString().replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (formatted.equals(s.toString())) {
            return;
        }
        // keep the cursor after the same number of digits as before formatting
        int cursor = Math.max(0, Math.min(editText.getSelectionEnd(), s.length()));
        int digitsBefore = s.subSequence(0, cursor).toString().replaceAll(" ", "").length();
        int index = 0;
        int seen = 0;
        while (index < formatted.length() && seen < digitsBefore) {
            if (formatted.charAt(index) != ' ') {
                seen++;
            }
            index++;
        }
        editText.setText(formatted);
        editText.setSelection(Math.min(index, editText.getText().length()));
    }

    /**
     * Enables view when phone is a valid number and (if verify is not null) verify is filled in.
     */
    public static void checkButtonEnable(View view, String phone, String verify) {
        if (view == null) {
            return;
        }
        boolean enable = isPhoneNumberValid(phone) && (verify == null || !TextUtils.isEmpty(verify.trim()));
        view.setEnabled(enable);
    }

    /**
     * Limits a money field to intLength integer digits and decimalLength decimals; a leading "."
     * becomes "0.", and leading zeros are dropped.
     */
    public static void checkMoney(EditText editText, CharSequence s, int intLength, int decimalLength) {
        if (editText == null || s == null) {
            return;
        }
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        int dot = fixed.indexOf('.');
        String intPart = dot >= 0 ? fixed.substring(0, dot) : fixed;
        String decPart = dot >= 0 ? fixed.substring(dot + 1).replace(".", "") : null;
        while (intPart.length() > 1 && intPart.startsWith("0")) {
            intPart = intPart.substring(1);
        }
        if (intPart.length() > intLength) {
            intPart = intPart.substring(0, intLength);
        }
        if (decPart != null && decPart.length() > decimalLength) {
            decPart = decPart.substring(0, decimalLength);
        }
        fixed = decPart == null ? intPart : intPart + "." + decPart;
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            editText.setSelection(fixed.length());
        }
    }

    /**
     * The first length characters followed by "..." when str is longer; "" for null.
     */
    public static String toShortString(String str, int length) {
        if (str == null) {
            return "";
        }
        if (str.length() <= length) {
            return str;
        }
        return str.substring(0, length) + "...";
    }

    /**
     * int value of str, 0 when empty or not a number.
     */
    public static int stringToInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Shows the first front and last end characters of an ID number, '*' in between.
     */
    public static String handleIdNumber(String idNumber, int front, int end) {
        return mask(idNumber, front, end, false);
    }

    /**
     * Like handleIdNumber, with the digits grouped by four (e.g. "6222 **** **** 1234").
     */
    public static String handleBankCardNumber(String cardNumber, int front, int end) {
        String masked = mask(cardNumber == null ? null : cardNumber.replaceAll(" ", ""), front, end, false);
        return masked.replaceAll("(.{4})(?!$)", "$1 ");
    }

    /**
     * "138****5678".
     */
    public static String hidePhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        return mask(phone.replaceAll(" ", ""), 3, 4, true);
    }

    private static String mask(String text, int front, int end, boolean fixedStars) {
        if (text == null) {
            return "";
        }
        if (text.length() <= front + end) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, front));
        int stars = fixedStars ? 4 : text.length() - front - end;
        for (int i = 0; i < stars; i++) {
            sb.append('*');
        }
        sb.append(text.substring(text.length() - end));
        return sb.toString();
    }

    /**
     * A licence plate as stored ("粤B12345"): trimmed, upper case, without spaces or dots.
     */
    public static String handleCarPlate(String carPlate) {
        if (carPlate == null) {
            return "";
        }
        return carPlate.replaceAll("[\\s·.]", "").toUpperCase(Locale.ROOT);
    }

    /**
     * value rounded half up to length decimals.
     */
    public static double getValueWithLengthSuffix(double value, int length) {
        return BigDecimal.valueOf(value).setScale(length, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * value with two decimals, e.g. "12.50".
     */
    public static String getValueWithTwoSuffix(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A number text without needless decimals ("5.0" -> "5", "5.50" -> "5.5").
     */
    public static String formatNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(num.trim());
            if (value.signum() == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * text with [start, end) drawn in colorRes.
     */
    public static SpannableString getSpannableString(Context context, String text, int start, int end, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        int s = Math.max(0, Math.min(start, span.length()));
        int e = Math.max(s, Math.min(end, span.length()));
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Parses a JSON array of clazz; an empty list when json is empty or not an array.
     */
    public static <T> List<T> getDataListBean(String json, Class<T> clazz) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            } catch (Exception e) {
                LogUtil.e("getDataListBean: " + e.getMessage());
            }
        }
        return list == null ? new ArrayList<T>() : list;
    }
}
