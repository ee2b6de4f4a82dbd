package com.pellatia.library.utils;

import java.util.regex.Pattern;

/**
 * Input filters for edit texts.
 */
public class RegExUtils {
    /**
     * Default filter (passwords): keeps ASCII letters and digits only.
     */
    private static final String DEFAULT_FILTER = "[^a-zA-Z0-9]";

    public static String stringFilter(String str) {
        return stringFilter(DEFAULT_FILTER, str);
    }

    /**
     * Removes every match of regEx (a pattern of characters NOT allowed) from str.
     */
    public static String stringFilter(String regEx, String str) {
        if (str == null) {
            return "";
        }
        return Pattern.compile(regEx).matcher(str).replaceAll("");
    }

    /**
     * True when str holds both letters and digits and nothing else.
     */
    public static boolean isLetterAndDigit(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$");
    }
}
