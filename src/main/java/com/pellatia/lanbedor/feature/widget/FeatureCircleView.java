/*
 * Draws a solid circle by making the view's background an oval GradientDrawable filled with one
 * color. The color first comes from the cv_bgColor attribute, falling back to the
 * transparent_color resource, and can later be replaced with an int or a color string. Each change
 * builds a fresh drawable rather than recoloring the old one.
 */
package com.pellatia.lanbedor.feature.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellatia.lanbedor.feature.R;

public class FeatureCircleView extends View {
    private Paint mPaint;
    /**
     * Current fill color; it starts at 0, but init overwrites it during construction.
     */
    private int color_2 = 0;


    public FeatureCircleView(Context context) {
        super(context);
        init(context,null);
    }

    public FeatureCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FeatureCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    public void setColor(int color){
        color_2 = color;
        setShape(color_2);
        postInvalidate();
    }

    public void setColor(String color){
        if(!TextUtils.isEmpty(color)){
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse; null
            // or empty input skips this block and keeps the current color.
            color_2 = Color.parseColor(color);
            setShape(color_2);
            postInvalidate();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FeatureCircleView);
        color_2 = array.getColor(R.styleable.FeatureCircleView_cv_bgColor, ContextCompat.getColor(context,R.color.transparent_color));
        array.recycle();
        setShape(color_2);
    }

    private void setShape(int color){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        setBackground(shape);
    }

}
