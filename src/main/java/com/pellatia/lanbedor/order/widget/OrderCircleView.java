/*
 * A view that draws itself as a filled oval by setting a GradientDrawable background in the chosen
 * color. The color comes from the cv_bgColor attribute, which defaults to the transparent_color
 * resource, or from either setColor overload. Each change replaces the background with a new
 * drawable. The oval fills the view's bounds, so it is a circle only when width equals height.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pellatia.lanbedor.order.R;

public class OrderCircleView extends View {

    private int bgColor = 0;

    private Paint mPaint;

    public OrderCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public OrderCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    public void setColor(int color) {
        bgColor = color;
        setShape(bgColor);
        // postInvalidate queues a redraw rather than drawing at once.
        postInvalidate();
    }

    /**
     * A null or empty string is ignored and leaves the current color in place. Other strings go to
     * Color.parseColor, which accepts forms such as "#FF0000" and throws IllegalArgumentException
     * for anything it cannot parse.
     */
    public void setColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            bgColor = Color.parseColor(color);
            setShape(bgColor);
            postInvalidate();
        }
    }


    /**
     * With the one-argument constructor, attrs is null, so the attribute default color applies.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderCircleView);

        bgColor = typedArray.getColor(R.styleable.OrderCircleView_cv_bgColor, ContextCompat.getColor(context, R.color.transparent_color));

        typedArray.recycle();

        setShape(bgColor);
    }


    /**
     * A new drawable is created on each call rather than recoloring the old one.
     */
    private void setShape(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置该形状是一个圆形
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);//设置颜色
        setBackground(gradientDrawable);//设置给该view当背景
    }
}
