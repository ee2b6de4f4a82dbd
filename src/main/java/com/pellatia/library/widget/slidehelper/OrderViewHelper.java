/*
 * Null-tolerant wrappers around a view's horizontal translation: a null view reads as 0, and
 * writes to it are ignored.
 */
package com.pellatia.library.widget.slidehelper;

import android.view.View;

/**
 * Translation helpers for the slide thumb.
 */
public class OrderViewHelper {

    public static float getTranslationX(View view) {
        return view == null ? 0 : view.getTranslationX();
    }

    public static void setTranslationX(View view, float translationX) {
        if (view != null) {
            view.setTranslationX(translationX);
        }
    }
}
