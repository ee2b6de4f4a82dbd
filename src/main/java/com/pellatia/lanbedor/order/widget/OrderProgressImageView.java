/*
 * Image view that draws an upload-style progress overlay and a centered percentage above its
 * image, and records the remote or local URL it loaded. The overlay appears only while
 * showProgress is true, and setProgress clears that flag at 0 or 100. Style 1 draws a pie, any
 * other value a bottom rectangle; both shrink as progress rises. Image loading is delegated to
 * ImageUtils.glide, and the recorded URLs feed isUpdate and isEmpty.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.order.R;

public class OrderProgressImageView extends AppCompatImageView {

    private int progress;//进度
    private boolean showProgress;//是否显示进度条
    private Paint paint = new Paint();
    private Paint textPaint = new Paint();
    private int bgColor, textColor, textSize;//底色，字体颜色，大小
    /**
     * Read from piv_style; it is checked only at draw time, so setStyle takes effect on the next
     * redraw.
     */
    private int style;//ring = 1 ,progress = 0;
    private FileType fileType;//图片类型
    private String httpUrl;//服务端图片链接
    private String locationUrl;//本地图片链接

    public OrderProgressImageView(Context context) {
        this(context, null);
    }

    public OrderProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public OrderProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressImageView);
        bgColor = mTypedArray.getColor(R.styleable.ProgressImageView_piv_bgColor, ContextCompat.getColor(context, R.color.color_b3333333));
        textColor = mTypedArray.getColor(R.styleable.ProgressImageView_piv_textColor, Color.WHITE);
        // The fallback of 15 is in raw pixels, since getDimensionPixelSize returns pixels.
        textSize = mTypedArray.getDimensionPixelSize(R.styleable.ProgressImageView_piv_textSize, 15);
        progress = mTypedArray.getInteger(R.styleable.ProgressImageView_piv_progress, 0);
        style = mTypedArray.getInt(R.styleable.ProgressImageView_piv_style, 0);
        showProgress = mTypedArray.getBoolean(R.styleable.ProgressImageView_piv_showProgress, false);
        mTypedArray.recycle();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamps to 0..100 and hides the overlay at either end. Example: setProgress(120) stores 100
     * and hides it, while setProgress(40) stores 40 and shows it.
     */
    public void setProgress(int progress) {
        showProgress = true;
        this.progress = progress;
        if (progress >= 100) {
            this.progress = 100;
            showProgress = false;
        } else if (progress <= 0) {
            this.progress = 0;
            showProgress = false;
        }
        postInvalidate();
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        paint.setColor(bgColor);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Only the field is used for drawing: initText applies textSize to textPaint on every draw, so
     * the paint set here does not decide the drawn size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        paint.setTextSize(textSize);
    }

    public int getStyle() {
        return style;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        postInvalidate();
    }

    public void setStyle(int style) {
        this.style = style;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showProgress){
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bgColor);

            // The pie starts at twelve o'clock with a negative sweep, so it covers the unfinished
            // part. Example: progress 25 gives 25*360/100-360 = -270 degrees covered. Integer
            // division truncates the angle.
            if (style == 1) {
                RectF oval = new RectF(0, 0, getWidth(), getHeight());
                canvas.drawArc(oval, -90, progress * 360 / 100 - 360, true, paint);
            } else {
                // Covers the lower part from height*progress/100 down. Example: height 200 and
                // progress 25 give a top of 50, so the bottom 150 px stay shaded.
                canvas.drawRect(0, getHeight() * progress / 100, getWidth(), getHeight(), paint);
            }
            initText(canvas, textPaint);
        }
    }

    private void initText(Canvas canvas, Paint paint) {
        String progressStr = progress + "%";
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Rect r = new Rect();
        paint.getTextBounds(progressStr, 0, progressStr.length(), r);
        Paint.FontMetricsInt fontMetrics=paint.getFontMetricsInt();
        // Places the baseline so the font's top-to-bottom box is vertically centered. Example:
        // height 100, top -30, bottom 8 give (100-8-30)/2+30 = 61, a box from 31 to 69 centered on
        // 50.
        int baseline=(getMeasuredHeight()-fontMetrics.bottom+fontMetrics.top)/2-fontMetrics.top;
        canvas.drawText(progressStr, getMeasuredWidth() / 2 - r.width() / 2, baseline, paint);
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getHttpUrl() {
        return httpUrl;
    }

    /**
     * Records the remote URL and loads it. The Trans variants differ only in passing true as
     * glide's last flag.
     */
    public void setHttpUrl(Context context, String httpUrl, int placeImg) {
        this.httpUrl = httpUrl;
        ImageUtils.glide(context, httpUrl, this, placeImg, true,false);
    }
    public void setTransHttpUrl(Context context, String httpUrl, int placeImg) {
        this.httpUrl = httpUrl;
        ImageUtils.glide(context, httpUrl, this, placeImg, true,true);
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    /**
     * 清空本地缓存key
     */
    public void clearLocationUrl() {
        // Resets locationUrl to "", which makes isUpdate false until a local URL is set again.
        locationUrl = "";
    }

    public void setLocationUrl(Context context, String locationUrl, int placeImg) {
        this.locationUrl = locationUrl;
        ImageUtils.glide(context, locationUrl, this, placeImg,false,false);
    }
    public void setTransLocationUrl(Context context, String locationUrl, int placeImg) {
        this.locationUrl = locationUrl;

        LogUtil.i("locationUrl = "+locationUrl);

        ImageUtils.glide(context, locationUrl, this, placeImg,false,true);
    }

    /**
     * True whenever a local image URL has been set and not cleared.
     */
    public boolean isUpdate() {
        if (!TextUtils.isEmpty(locationUrl))
            return true;
        return false;
    }

    /**
     * True only when neither a local nor a remote URL is recorded; null and "" both count as
     * empty.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(locationUrl) && TextUtils.isEmpty(httpUrl);
    }
}
