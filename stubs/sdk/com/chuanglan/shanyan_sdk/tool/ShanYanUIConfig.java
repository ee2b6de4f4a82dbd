/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): look of the auth page. The stand-in's
 * page (AuthPageActivity) uses the login button text, the loading view and the custom views; the builder only
 * takes the other values. */
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one config through the builder, and build() returns that same object, so builder calls
 * made after build() still change it. addCustomView keeps each view with its finish flag and
 * listener, in the order added, but drops its type flag. The other setters drop their values,
 * whereas the SDK applies them to its auth page.
 */
public class ShanYanUIConfig {

    public String logBtnText;
    public View loadingView;
    public final List<CustomView> customViews = new ArrayList<>();

    private ShanYanUIConfig() {
    }

    /** A view of the app's on the auth page; listener (may be null) hears its clicks, then the page closes if finishAuthPage. */
    public static class CustomView {
        public final View view;
        public final boolean finishAuthPage;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean finishAuthPage, ShanYanCustomInterface listener) {
            this.view = view;
            this.finishAuthPage = finishAuthPage;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setAuthNavTransparent(boolean transparent) { return this; }

        public Builder setNavReturnImgPath(Drawable drawable) { return this; }

        public Builder setNavReturnImgHidden(boolean hidden) { return this; }

        public Builder setNavColor(int color) { return this; }

        public Builder setNavTextColor(int color) { return this; }

        public Builder setNavReturnBtnWidth(int width) { return this; }

        public Builder setNavReturnBtnHeight(int height) { return this; }

        public Builder setNavReturnBtnOffsetX(int offsetX) { return this; }

        public Builder setLogoHidden(boolean hidden) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        public Builder setNumberSize(int size) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setSloganOffsetY(int offsetY) { return this; }

        public Builder setSloganTextSize(int size) { return this; }

        public Builder setLogBtnText(String text) { config.logBtnText = text; return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnImgPath(Drawable drawable) { return this; }

        public Builder setLogBtnOffsetY(int offsetY) { return this; }

        public Builder setLogBtnTextSize(int size) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setLogBtnWidth(int width) { return this; }

        public Builder setAppPrivacyOne(String name, String url) { return this; }

        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }

        public Builder setPrivacyOffsetBottomY(int offsetY) { return this; }

        public Builder setPrivacyText(String s1, String s2, String s3, String s4, String s5) { return this; }

        public Builder setCheckBoxHidden(boolean hidden) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setPrivacyTextSize(int size) { return this; }

        public Builder setPrivacyOffsetX(int offsetX) { return this; }

        public Builder setLoadingView(View view) { config.loadingView = view; return this; }

        public Builder addCustomView(View view, boolean finishAuthPage, boolean type, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, finishAuthPage, listener));
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
