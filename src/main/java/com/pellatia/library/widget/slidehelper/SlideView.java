/*
 * Implements a slide-to-confirm bar. The user drags the image sideways, and the listener receives
 * the stored slideState when a release lands past 4/11 of the view width or comes as a quick
 * second release. timeDown starts a 1500 ms lockout during which a new gesture is swallowed. A
 * HandlerUtils holder created on attach clears the release counter 500 ms after each release.
 */
package com.pellatia.library.widget.slidehelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.utils.HandlerUtils;

public class SlideView extends RelativeLayout implements HandlerUtils.OnReceiveMessageListener {
    public static final int MSG_TOUCH_COUNT_RESET = 1;

    private TextView title;
    private TextView price;
    private ImageView img;
    private int lastX;
    private boolean touchFlag = false;
    private int translationX = 0;

    private OnSlideViewListener listener;
    private long triggerTime;
    private HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Counts accepted releases; it is reset to 0 by MSG_TOUCH_COUNT_RESET or after a success.
     */
    private int touchCount = 0;

    private int slideState;

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOUCH_COUNT_RESET:
                touchCount = 0;
                break;
        }
    }

    public interface OnSlideViewListener {
        void doSlideViewSuccess(int slideState);
    }

    public void setOnSlideViewListener(OnSlideViewListener listener) {
        this.listener = listener;
    }

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        View.inflate(context, R.layout.order_layout_slideview, this);
        title = (TextView) findViewById(R.id.slideview_title);
        price = (TextView) findViewById(R.id.slideview_price);
        img = (ImageView) findViewById(R.id.slideview_img);
        timeDown();
    }

    public void setTextString(String titleString, int state) {
        setTextString(titleString);
        slideState = state;
    }

    /**
     * title stays null until init runs after the superclass constructor, so the check keeps an
     * earlier call from failing. The background is applied to the title only.
     */
    @Override
    public void setBackground(Drawable background) {
        if (title != null) {
            title.setBackground(background);
        }
    }

    public void setImg(int visibility) {
        if(img != null){
            img.setVisibility(visibility);
        }
    }

    public void setTextString(String titleString) {
        title.setText(titleString);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int tempX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touchFlag stays true once set, so the lockout covers only gestures that start
                // within 1500 ms of timeDown. Such a gesture is consumed and its moves are
                // ignored.
                if (System.currentTimeMillis() - triggerTime > 1500) {
                    touchFlag = true;
                }
                if (!touchFlag) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchFlag) {

                    int deltaX = tempX - lastX;
                    // Moves the image by the change in raw X since the previous event, so the
                    // image follows the finger wherever the drag started.
                    translationX = (int) (OrderViewHelper.getTranslationX(img) + deltaX);
                    OrderViewHelper.setTranslationX(img, translationX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchFlag) {
                    touchCount++;
                    HandlerUtils.sendMessageDelay(handlerHolder, MSG_TOUCH_COUNT_RESET, 500L);
                    // Integer threshold: for example, a view 1100 px wide needs translationX above
                    // 1100*4/11 = 400. touchCount exceeds 1 when a second release arrives before a
                    // queued reset message runs.
                    if (translationX > getWidth() * 4 / 11 || touchCount > 1) {
                        touchCount = 0;
                        if (listener != null) {
                            listener.doSlideViewSuccess(slideState);
                        }

                    }
                    // The image snaps back after every accepted release, whether the slide
                    // succeeded or not.
                    translationX = 0;
                    OrderViewHelper.setTranslationX(img, 0);
                }
                break;
            default:
                break;
        }
        // Stored after each handled event so the next ACTION_MOVE measures its delta from here.
        lastX = tempX;
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HandlerUtils.removeCallbacksAndMessages(handlerHolder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
    }

    /**
     * Call after a state change to block new gestures for 1500 ms.
     */
    public void timeDown() {
        triggerTime = System.currentTimeMillis();
        touchFlag = false;
    }

    public int getSlideState() {
        return slideState;
    }
}
