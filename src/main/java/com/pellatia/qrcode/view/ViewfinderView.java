/*
 * Draws the scan overlay from CameraManager.getFramingRect() on every pass: a translucent mask in
 * four bands around the frame, eight bars forming the corners, a moving scan line and optional
 * hint text. onDraw advances the line and schedules its own next redraw of the frame area, so the
 * animation runs for as long as the view is drawn. drawViewfinder restarts the line from the top.
 * Nothing is drawn until setCameraManager has been called, and setZxingConfig chooses the line
 * image and hint.
 */
package com.pellatia.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.pellatia.qrcode.bean.ZxingConfig;
import com.pellatia.qrcode.camera.CameraManager;

/**
 * Overlay of the camera preview: darkens everything outside the scan frame, draws the frame
 * corners, a scan line moving down the frame and the hint text below it.
 */
public class ViewfinderView extends View {

    /**
     * About 60 redraws a second; at 3 dp per step, a 240 dp frame is crossed in about 79 redraws,
     * roughly 1.3 s.
     */
    private static final long ANIMATION_DELAY = 16L;
    /**
     * An alpha of 0x60 gives black at about 38% opacity.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.parseColor("#FE9949");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private ZxingConfig config;
    private Drawable lineDrawable;
    private String hint;
    /**
     * Offset of the scan line below frame.top, in pixels; reset by drawViewfinder and on reaching
     * the bottom.
     */
    private int lineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        // A resource id of 0 means none; without a drawable, onDraw falls back to a plain 2 dp bar
        // in the corner colour.
        lineDrawable = config != null && config.getDrawLineRes() != 0
                ? ContextCompat.getDrawable(getContext(), config.getDrawLineRes()) : null;
        hint = config != null && config.getScanerHintRes() != 0
                ? getContext().getString(config.getScanerHintRes()) : null;
        invalidate();
    }

    /**
     * Restarts the drawing (after a result or when scanning resumes).
     */
    public void drawViewfinder() {
        lineTop = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands cover everything except the frame (full width above and below, side
        // strips at frame height), so no area is darkened twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // Each corner is two bars, 16 dp long and 3 dp thick; at density 2 that is 32 by 6 pixels.
        int corner = (int) (16 * density);
        int thick = (int) (3 * density);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        int lineY = frame.top + lineTop;
        if (lineDrawable != null) {
            lineDrawable.setBounds(frame.left + thick, lineY, frame.right - thick, lineY + (int) (4 * density));
            lineDrawable.draw(canvas);
        } else {
            // paint still holds CORNER_COLOR from the corners.
            canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + 2 * density, paint);
        }
        // At density 3, the line moves 9 px per redraw and returns to the top once lineTop reaches
        // the frame height minus 9 px.
        lineTop += (int) (3 * density);
        if (lineTop >= frame.height() - thick) {
            lineTop = 0;
        }

        if (hint != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            float textWidth = paint.measureText(hint);
            canvas.drawText(hint, (width - textWidth) / 2, frame.bottom + 30 * density, paint);
        }
        // The next redraw request covers only the frame rectangle, where the line moves.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
