/*
 * Shows or hides a view with a resource animation, but only when its visibility actually changes,
 * so repeat calls on a view that is already shown or hidden do nothing.
 */
package com.pellatia.library.utils;

import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimUtils {

    public static void showViewWithAnim(View view, int anim) {
        if (view.getVisibility() == View.GONE) {

            view.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
        }
    }

    public static void dismissViewWithAnim(View view, int anim) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
        }
    }
}
