/* Stand-in for WaveLoadingView (not served on Maven Central): a round view filled from the bottom, up to the
   progress value (0..100), with a wavy water line of the wave colour over the background colour. */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a single still wave that changes only when a setter is called, whereas the library's wave
 * moves in a looping animation and can also show title text and a border.
 */
public class WaveLoadingView extends View {

    private int mProgressValue = 50;
    private int mWaveColor = 0xFF3F51B5;
    private int mWaveBgColor = 0x00000000;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mCircle = new Path();
    private final Path mWave = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setStyle(Paint.Style.FILL);
        mWavePaint.setStyle(Paint.Style.FILL);
    }

    public void setProgressValue(int progress) {
        mProgressValue = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setWaveColor(int color) {
        mWaveColor = color;
        invalidate();
    }

    public void setWaveBgColor(int color) {
        mWaveBgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float radius = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        mBgPaint.setColor(mWaveBgColor);
        canvas.drawCircle(cx, cy, radius, mBgPaint);

        // Water line: a sine of two periods across the circle, at the progress height.
        float bottom = cy + radius;
        float level = bottom - 2 * radius * mProgressValue / 100f;
        float amplitude = radius * 0.06f;
        float left = cx - radius;
        float width = 2 * radius;
        mWave.reset();
        mWave.moveTo(left, bottom);
        for (int i = 0; i <= 40; i++) {
            float x = left + width * i / 40f;
            float y = level + (float) Math.sin(i / 40.0 * 4 * Math.PI) * amplitude;
            mWave.lineTo(x, y);
        }
        mWave.lineTo(left + width, bottom);
        mWave.close();

        mCircle.reset();
        mCircle.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mCircle);
        mWavePaint.setColor(mWaveColor);
        canvas.drawPath(mWave, mWavePaint);
        canvas.restore();
    }
}
