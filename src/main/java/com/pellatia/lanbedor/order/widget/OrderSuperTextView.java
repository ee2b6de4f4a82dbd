/*
 * A TextView that colours and rescales chosen character ranges of its text, with the ranges read
 * from XML attributes. The constructor reads the attributes, stores the initial text in textMsg
 * and applies the spans through setSuperSpan. setColor and setSize replace one range and rebuild
 * the spans, and setColors paints several colour ranges at once. Both builders start from textMsg
 * rather than the text currently displayed, so setTextMsg must be called before a setter for new
 * text to appear.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.pellatia.lanbedor.order.R;

public class OrderSuperTextView extends AppCompatTextView {


    public OrderSuperTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every attribute defaults to 0; a zero colour count or zero size disables that span.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OrderSuperTextView);
        //字体相对缩放比例，如果是1 就不缩放
        size = array.getFloat(R.styleable.OrderSuperTextView_size, 0);
        //开始的位置
        startColor = array.getInteger(R.styleable.OrderSuperTextView_startColor, 0);
        //涂色个数
        colorCount = array.getInteger(R.styleable.OrderSuperTextView_colorCount, 0);
        color = array.getColor(R.styleable.OrderSuperTextView_color, 0);

        //缩放个数
        sizeCount = array.getInteger(R.styleable.OrderSuperTextView_sizeCount, 0);
        //开始的位置
        startSize = array.getInteger(R.styleable.OrderSuperTextView_startSize, 0);
        // The TypedArray has to be recycled after its values are read.
        array.recycle();

        // A snapshot of the XML text that later span rebuilds start from.
        textMsg = getText().toString();
        setSuperSpan();
    }

    /**
     * colorCount, startColor and color describe one colour range; size, sizeCount and startSize
     * describe one size range, all counted in characters.
     */
    private int colorCount;
    private int color;
    private int startColor;

    private float size;
    private int sizeCount;
    private int startSize;

    private String textMsg;

    /**
     * 改变textv内容中特定部分的颜色和字体大小
     */
    private void setSuperSpan() {
        // Empty or null text leaves the view untouched.
        if (TextUtils.isEmpty(textMsg)) {
            return;
        }
        SpannableString spannableString = new SpannableString(textMsg);

        // A span is applied only when its end fits the text. For example, with a length of 5,
        // start 2 and count 2 colour characters 2 and 3, while start 4 and count 2 would end at 6
        // and be skipped.
        if (colorCount != 0 && ((startColor + colorCount) <= textMsg.length())) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, startColor, (startColor + colorCount), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // A nonzero size with a sizeCount of 0 produces an empty span that has no visible effect.
        if (size != 0 && ((startSize + sizeCount) <= textMsg.length())) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(size);
            spannableString.setSpan(sizeSpan, startSize, (startSize + sizeCount), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
    }

    /**
     * Each model overwrites the single-range colour fields, so a later setColor or setSize call
     * rebuilds with only the last model's range.
     */
    private void setMoreColor(ColorModel... colorModels) {
        if (TextUtils.isEmpty(textMsg)) {
            return;
        }
        SpannableString spannableString = new SpannableString(textMsg);

        for (int i = 0; i < colorModels.length; i++) {
            ColorModel colorModel = colorModels[i];
            color = colorModel.getColor();
            colorCount = colorModel.getColorCount();
            startColor = colorModel.getStartColor();

            if (colorCount != 0 && ((startColor + colorCount) <= textMsg.length())) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpan, startColor, (startColor + colorCount), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        setText(spannableString);
    }

    /**
     * Stores the text only; nothing changes on screen until a setter rebuilds the spans.
     */
    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public void setColor(int color, int startColor, int colorCount) {
        this.color = color;
        this.startColor = startColor;
        this.colorCount = colorCount;
        setSuperSpan();
    }

    public void setSize(float size, int startSize, int sizeCount) {
        this.size = size;
        this.startSize = startSize;
        this.sizeCount = sizeCount;
        setSuperSpan();
    }


    /**
     * 设置具有多个颜色的textView
     */
    public void setColors(ColorModel... colorModels) {
        // Exceptions from span building are printed and swallowed, for example when setSpan
        // rejects a negative start; the displayed text stays as it was.
        try {
            setMoreColor(colorModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * colorModel.setColor(); //设置颜色
     * colorModel.setStartColor(); //涂色开始的位置
     * colorModel.setColorCount();//涂色个数
     */
    public static class ColorModel {
        /**
         * The setters return this so that colour, start and count can be chained in one
         * expression.
         */
        int color;
        int colorCount;
        int startColor;

        public int getColor() {
            return color;
        }

        public ColorModel setColor(int color) {
            this.color = color;
            return this;
        }

        public int getStartColor() {
            return startColor;
        }

        public ColorModel setStartColor(int startColor) {
            this.startColor = startColor;
            return this;
        }

        public int getColorCount() {
            return colorCount;
        }

        public ColorModel setColorCount(int colorCount) {
            this.colorCount = colorCount;
            return this;
        }
    }


}
