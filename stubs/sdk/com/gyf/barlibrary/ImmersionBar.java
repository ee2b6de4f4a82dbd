/* Stand-in for ImmersionBar 2.x (not served on Maven Central): sets the status and navigation bar colours of an
   activity's window (colours given as colour resource ids), transparent bars, the soft-input mode, and top
   padding for a title bar under a see-through status bar. Where the window can't do it, it does nothing. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private Integer mStatusBarColorRes;
    private Integer mNavigationBarColorRes;
    private boolean mTransparent;
    private Boolean mFitsSystemWindows;
    private int mKeyboardMode = -1;
    private boolean mNavigationBarWithKitkat = true;
    private int mTitleBarId;
    private boolean mFullScreen;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Status and navigation bars see-through. */
    public ImmersionBar transparentBar() {
        mTransparent = true;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColorRes = statusBarColorRes;
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        mNavigationBarColorRes = navigationBarColorRes;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** A WindowManager.LayoutParams.SOFT_INPUT_* value. */
    public ImmersionBar keyboardMode(int keyboardMode) {
        mKeyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        mNavigationBarWithKitkat = enable;
        return this;
    }

    /** The view with this id gets the status bar height as extra top padding. */
    public ImmersionBar titleBar(int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    /** Content drawn under the navigation bar too. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /** Back to no settings. */
    public ImmersionBar reset() {
        mStatusBarColorRes = null;
        mNavigationBarColorRes = null;
        mTransparent = false;
        mFitsSystemWindows = null;
        mKeyboardMode = -1;
        mNavigationBarWithKitkat = true;
        mTitleBarId = 0;
        mFullScreen = false;
        return this;
    }

    public void init() {
        if (mActivity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mTransparent) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (mFullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);

        Integer status = color(mStatusBarColorRes);
        if (status != null) {
            window.setStatusBarColor(status);
        }
        Integer navigation = color(mNavigationBarColorRes);
        if (navigation != null) {
            window.setNavigationBarColor(navigation);
        } else if (mTransparent) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (mKeyboardMode >= 0) {
            window.setSoftInputMode(mKeyboardMode);
        }
        if (mFitsSystemWindows != null) {
            ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
            }
        }
        if (mTitleBarId != 0 && mTransparent) {
            View titleBar = mActivity.findViewById(mTitleBarId);
            if (titleBar != null && titleBar.getTag(mTitleBarId) == null) {
                // Only once per view, so a second init() does not add the padding again.
                titleBar.setTag(mTitleBarId, Boolean.TRUE);
                int extra = statusBarHeight();
                ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
                if (lp != null && lp.height > 0) {
                    lp.height += extra;
                    titleBar.setLayoutParams(lp);
                }
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + extra,
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }

    /** Lets go of the activity; the window keeps its colours. */
    public void destroy() {
        mActivity = null;
    }

    private Integer color(Integer colorRes) {
        if (colorRes == null || mActivity == null) {
            return null;
        }
        try {
            return ContextCompat.getColor(mActivity, colorRes);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private int statusBarHeight() {
        Resources res = mActivity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
