/*
 * A text button that switches between a working label and an idle label and, while working, draws
 * two expanding, fading white circles behind the text. setWorking records the view size and starts
 * two ObjectAnimators that drive setRadius and setRadius2 by property name; each setter requests a
 * redraw, and onDraw paints the circles. The animations are cancelled on detach and restarted on
 * attach while still working.
 */
package com.pellatia.lanbedor.order.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pellatia.library.utils.LogUtil;

public class OrderWorkStateView extends AppCompatTextView {

    private boolean isWorking = false;

    private Paint paint, paint2;
    private int max = 1000;
    private int width = 1000;
    private int height = 1000;
    private int radius = 0;
    private int radius2 = 0;
    private ObjectAnimator animator;
    private ObjectAnimator animator2;
    private long time = 3000;
    private Context context;

    public OrderWorkStateView(Context context) {
        super(context);
        init(context);
    }

    public OrderWorkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderWorkStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The size is read at call time; before layout both dimensions are 0, so max becomes 0 and
     * onDraw draws no circles.
     */
    public void setWorking(boolean working) {
        isWorking = working;
        setText(isWorking ? "接单中..." : "点击出车");
        LogUtil.i("isWorking = " + isWorking);
        if (isWorking) {
            height = getHeight();
            width = getWidth();
            max = Math.max(height, width);
            startAnim();
        } else {
            cancelAnim();
        }
    }

    /**
     * ObjectAnimator finds these setters through the property names radius and radius2, so they
     * must stay public under these names.
     */
    public void setRadius2(int radius2) {
        this.radius2 = radius2;
        postInvalidate();
    }
    public void setRadius(int radius) {
        this.radius = radius;
        postInvalidate();
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(0xffffffff);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null animator means startAnim has already run once, so max holds a measured size.
        if (isWorking && animator != null) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnim();
        super.onDetachedFromWindow();
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
        }
        if (animator2 != null) {
            animator2.cancel();
        }
    }

    private void startAnim() {
        // Cancelling first keeps repeated setWorking(true) calls from stacking animators.
        cancelAnim();
        animator = ObjectAnimator.ofInt(this, "radius", 0, max);
        animator.setDuration(time);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

        animator2 = ObjectAnimator.ofInt(this, "radius2", 0, max);
        animator2.setDuration(time);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        // The second ring starts a third of the period later, 1000 ms with the default of 3000.
        animator2.setStartDelay(time/3);
        animator2.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max > 0 && isWorking) {
            // Alpha fades linearly from 127 to 0 as the radius grows; for example, max 300 and
            // radius 150 give 127 - 63 = 64.
            paint.setAlpha(127 - radius * 127 / max);
            // The circle is centred in the view, and the modulo returns it to 0 when the radius
            // reaches max.
            canvas.drawCircle(width / 2, height / 2, radius%max, paint);

            paint2.setAlpha(127 - radius2 * 127 / max);
            // The second circle is drawn at half of its animated value, so it grows only to about
            // half of max.
            canvas.drawCircle(width / 2, height / 2, radius2/2%max, paint2);
        }
    }

}
