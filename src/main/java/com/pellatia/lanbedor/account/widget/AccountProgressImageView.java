/*
 * An image view that can draw a progress overlay with a centred percentage on top of its image and
 * load pictures through ImageUtils or Glide. setProgress clamps the value and shows the overlay
 * only for values strictly between 0 and 100. onDraw then paints either a shrinking bottom
 * rectangle or, for style 1, a sector. The view also stores the last remote URL and local path it
 * loaded, and isUpdate and isEmpty are answered from those two strings.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.R;

public class AccountProgressImageView extends AppCompatImageView {

    public AccountProgressImageView(Context context) {
        this(context, null);
    }

    public AccountProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Styled attributes fill the defaults: a translucent dark overlay, white text, a text size
        // of 15 raw pixels (no dp conversion), progress 0, rectangle style 0, and the overlay
        // hidden.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ProgressImageView);
        bgColor = mTypedArray.getColor(R.styleable.ProgressImageView_piv_bgColor,
                ContextCompat.getColor(context,R.color.color_b3333333));
        textColor = mTypedArray.getColor(R.styleable.ProgressImageView_piv_textColor,0xFFFFFFFF);
        textSize = mTypedArray.getDimensionPixelSize(R.styleable.ProgressImageView_piv_textSize,15);
        progress = mTypedArray.getInteger(R.styleable.ProgressImageView_piv_progress,0);
        style = mTypedArray.getInt(R.styleable.ProgressImageView_piv_style,0);
        showProgress = mTypedArray.getBoolean(R.styleable.ProgressImageView_piv_showProgress,false);
        mTypedArray.recycle();

    }

    /**
     * Paint for the overlay. onDraw resets its colour from bgColor on every pass.
     */
    private   Paint paint = new Paint();
    private int bgColor;
    //绘制的内容
    private int progress = 0;
    private int textColor;
    private int textSize;
    private int style;
    private boolean showProgress;

    private FileType fileType;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values at or beyond either end are clamped and hide the overlay: 150 becomes 100 and -5
        // becomes 0, both hidden. 1 to 99 show it. postInvalidate lets this be called off the UI
        // thread.
        this.showProgress = true;
        this.progress = progress;
        if (progress >= 100) {
            this.progress = 100;
            showProgress = false;
        } else if (progress<= 0) {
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
        this.textPaint.setColor(textColor);
    }

    /**
     * Paint for the percentage text. initText sets its colour and size from textColor and textSize
     * on every draw, so those fields decide how the text looks.
     */
    private   Paint textPaint = new Paint();
    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        this.paint.setTextSize(textSize);
    }

    public int getStyle() {
        return style;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean isShowProgress) {
        this.showProgress = isShowProgress;
        postInvalidate();
    }

    public void setStyle(int style) {
        // No redraw is requested here, so a new style appears on the next draw.
        this.style = style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgress) {
            //设置外层背景
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(bgColor);

            if (style == 1) {
                //绘制扇形覆盖进度
                RectF oval = new RectF(0, 0, getWidth(), getHeight());//获取view的范围为所绘制圆锥的范围
                // Starting at -90 (twelve o'clock), the sweep is progress*360/100 - 360 in integer
                // maths, which is negative and runs counter-clockwise over the part not yet done.
                // At progress 25 the sweep is 90 - 360 = -270, covering three quarters of the
                // oval.
                canvas.drawArc(oval, -90, progress * 360 / 100 - 360, true, paint);
            }else{
                // The overlay covers from the progress fraction of the height down to the bottom.
                // With a height of 200 and progress 30, the top is at 60 and 140 px stay covered,
                // so the covered area shrinks as progress grows.
                int   bgHeigth = (int) ( (getHeight()*progress)/100.0) ;
                canvas.drawRect(0,bgHeigth  ,getWidth(),getHeight(),paint);
            }

            initText(canvas, textPaint);
        }
    }

    private void initText(Canvas canvas, Paint paint) {
        String text = progress + "%";
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        //获取text的宽高，用于居中
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        //根据FontMetrics类中属性的作用可以获取对应的字体高度
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        //计算baseline 使其位于控件正中间
        int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        //绘制text使其位于控件正中间
        canvas.drawText(text, getMeasuredWidth() / 2 - rect.width() / 2, baseline, paint);
    }
    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }
    private String httpUrl;
    private String locationUrl;

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(Context context, String httpUrl,int resId) {
        this.httpUrl = httpUrl;
        // The URL is stored before loading so getHttpUrl and isEmpty reflect it even while the
        // load is pending.
        ImageUtils.glide(context, httpUrl, this, resId, true, false);
    }
    public void setTransHttpUrl(Context context, String httpUrl,int resId) {
        // The tag is cleared before the load and set to the URL afterwards, so once this returns,
        // callers can read which URL the view was last asked to show.
        this.setTag(null);
        this.httpUrl = httpUrl;
        ImageUtils.glide(context, httpUrl, this, resId, true, true );
        this.setTag(httpUrl);
    }

    public String getLocationUrl() {
        return locationUrl;
    }

    public void clearLocationUrl() {
        // An empty path makes isUpdate false. isEmpty then depends only on httpUrl.
        this.locationUrl = "";
    }

    public void setHttpUrl(Context context, String httpUrl, int resId,int round) {
        this.httpUrl = httpUrl;
         ImageUtils.glide(context, httpUrl, this, resId, true, false);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(resId);
        RequestOptions.circleCropTransform();
        requestOptions.transforms(new RoundedCorners(round));
        // A second request, made directly through Glide, loads the same URL into this view with
        // the placeholder and a RoundedCorners radius of round pixels.
        Glide.with(this).load(httpUrl).apply(requestOptions).into(this);
    }

    public void setLocationUrl(Context context, String locationUrl, int resId) {
        this.locationUrl = locationUrl;
        ImageUtils.glide(context, locationUrl, this, resId, false, false);
    }

    public void setLocationUrl(Context context, String locationUrl, int resId,boolean isMatch) {
        this.locationUrl = locationUrl;
        ImageUtils.glide(context, locationUrl, this, resId, false, isMatch);
    }

    public void setTransLocationUrl(Context context, String locationUrl, int resId) {
        this.locationUrl = locationUrl;
        LogUtil.i("locationUrl = " + locationUrl);
        ImageUtils.glide(context, locationUrl, this, resId, false, true);
    }

    public boolean isUpdate() {
        // True once a local path has been set and not cleared.
        return !TextUtils.isEmpty(locationUrl);
    }

    public boolean isEmpty() {
        // True only when neither a remote URL nor a local path is held. An empty string counts the
        // same as null.
        return TextUtils.isEmpty(locationUrl) && TextUtils.isEmpty(httpUrl);
    }
}
