/*
 * Gives a plain view a background that is a GradientDrawable oval filled with one colour, so a
 * square view shows as a circle. The colour comes from cv_bgColor at construction, with the
 * transparent colour resource as the fallback, and either setColor overload replaces it, rebuilds
 * the drawable and schedules a redraw.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellatia.lanbedor.account.R;

/**
* 描述：设置头像圆形背景
*/
public class AccountCircleView extends View {
    private int backgroundColor =0;
    private Paint mPaint;

    public AccountCircleView(Context context) {
        super(context);
        init(context, null);     }

    public AccountCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);     }

    public AccountCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);     }

    /**
     * This records the colour, rebuilds the oval background and invalidates.
     */
    public void setColor(int mColor) {
        this.backgroundColor = mColor;
        setShape(backgroundColor);
        postInvalidate();     }

    /**
     * A null or empty string is ignored; other strings must be parseable by Color.parseColor or it
     * throws.
     */
    public void setColor(String mColor) {
        if(!TextUtils.isEmpty(mColor)){
            this.backgroundColor = Color.parseColor(mColor);
            setShape(backgroundColor);
            postInvalidate();        }     }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountCircleView);
        backgroundColor = a.getColor(R.styleable.AccountCircleView_cv_bgColor, ContextCompat.getColor(context,R.color.transparent_color));
        a.recycle();
        // The oval is set as the background at construction, which replaces any background given
        // in the layout.
        setShape(backgroundColor);     }


    /**
     * Each call builds a new drawable; the oval fills the view's bounds, so a non-square view gets
     * an ellipse.
     */
    private void setShape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        this.setBackground(drawable);
    }
}
