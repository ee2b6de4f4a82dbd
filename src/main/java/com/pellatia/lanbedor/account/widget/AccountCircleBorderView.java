/*
 * Draws a filled circle in the current colour, centred in the padded content area, then a thin
 * light grey ring on the same circle, and finally lets the text view draw its text on top. The
 * colour is read from the cv_bgColor attribute of the AccountCircleView styleable when the view is
 * built, falling back to the transparent colour resource. Either setColor overload replaces it and
 * schedules a redraw.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pellatia.library.utils.DensityUtil;
import com.pellatia.lanbedor.account.R;

/**
* 描述：头部展示圆
*/
public class AccountCircleBorderView extends android.support.v7.widget.AppCompatTextView {
    private int backgroundColor =0;
    private Paint mPaint;

    public AccountCircleBorderView(Context context) {
        super(context);
        init(context, null);     }

    public AccountCircleBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);     }

    public AccountCircleBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);     }

    public void setColor(int mColor) {
        this.backgroundColor = mColor;
        postInvalidate();     }

    /**
     * A null or empty string leaves the colour unchanged; any other string goes to
     * Color.parseColor, which throws IllegalArgumentException if it cannot parse it.
     */
    public void setColor(String mColor) {
        if(!TextUtils.isEmpty(mColor)){
            this.backgroundColor = Color.parseColor(mColor);
            postInvalidate();        }     }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AccountCircleView);
        backgroundColor = a.getColor(R.styleable.AccountCircleView_cv_bgColor, ContextCompat.getColor(context,R.color.transparent_color));
        a.recycle();     }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint = new Paint();
        mPaint.reset();
        mPaint.setColor(backgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        //获取View的四个边距
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Only the area inside the padding is used, e.g. a 120-pixel-wide view with 10 pixels of
        // padding on each side gives width 100.
        int width = getWidth() - paddingLeft  - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        // The halves use integer division before widening to float, so a width of 101 gives 50,
        // and with paddingLeft 10 the centre x is 60.
        float cx = width / 2 + paddingLeft;
        float cy = height / 2 + paddingTop;
        float radius = Math.min(width, height) / 2;
        //绘制外圆
        canvas.drawCircle(cx,cy, radius, mPaint);
        //绘制边框圆
        mPaint.setColor(0xffeeeeee);
        mPaint.setStyle(Paint.Style.STROKE);
        // The ring is 1dp wide converted to pixels, and it is drawn over the edge of the filled
        // circle.
        int strokeWidth = DensityUtil.dp2px(getContext(),1);
        mPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(cx,cy, radius, mPaint);
        // The superclass draws last, so the text sits above both circles.
        super.onDraw(canvas);
    }
}
