/*
 * Draws a round-capped orange arc that tracks the pull distance and spins while refreshing. The
 * list's refresh layout drives it through the IRefreshStatus callbacks: pullProgress sets the arc
 * length, refreshing starts a self-reposting spin loop, and refreshComplete or reset stop that
 * loop.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.dinuscxj.refresh.IRefreshStatus;

/**
 * Pull-to-refresh indicator of the home order list: an arc that grows with the pull and spins
 * while refreshing.
 */
public class OrderRefreshView extends View implements IRefreshStatus {

    /**
     * At 12° every 16 ms the arc turns once every 30 frames, about 0.48 s per turn.
     */
    private static final long FRAME_DELAY = 16;
    private static final float SPIN_STEP = 12f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float sweepAngle;
    private float startAngle;
    private boolean refreshing;

    /**
     * Reposts itself only while refreshing is true, so clearing the flag ends the loop after at
     * most one more frame.
     */
    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            startAngle = (startAngle + SPIN_STEP) % 360;
            invalidate();
            if (refreshing) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public OrderRefreshView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FE9949"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by twice the stroke width keeps the stroke from being clipped at the view's
        // edges.
        float inset = paint.getStrokeWidth() * 2;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
    }

    @Override
    public void reset() {
        refreshing = false;
        removeCallbacks(spin);
        sweepAngle = 0;
        startAngle = 0;
        invalidate();
    }

    @Override
    public void refreshing() {
        refreshing = true;
        sweepAngle = 270;
        removeCallbacks(spin);
        // Removing any pending spin first stops a repeated refreshing() call from starting a
        // second loop that would double the speed.
        post(spin);
    }

    @Override
    public void refreshComplete() {
        refreshing = false;
        removeCallbacks(spin);
        sweepAngle = 360;
        invalidate();
    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void releaseToRefresh() {
    }

    @Override
    public void pullProgress(float pullDistance, float pullProgress) {
        // Progress can exceed 1 when pulled past the trigger. It is clamped so the arc stops at
        // 270°, the same length used while spinning; for example, 0.5 gives 135°.
        sweepAngle = Math.min(1f, pullProgress) * 270;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so a pending spin no longer runs after detach.
        removeCallbacks(spin);
        super.onDetachedFromWindow();
    }
}
