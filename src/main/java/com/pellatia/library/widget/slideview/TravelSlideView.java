/*
 * The thumb follows the finger's raw X. A success calls the listener with the current SlideState
 * and then restarts the lock timer. Releases are counted, and a handler message clears the count
 * 500 ms after each release. The constructor already starts the lock, so touches are also refused
 * for the first 3 s after creation. setCurrSlideState changes only the reported state and the
 * title; it does not touch the lock.
 */
package com.pellatia.library.widget.slideview;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ToastUtils;

/**
 * Slide-to-confirm bar of the trip screen: the title shows the next step (SlideState); dragging
 * the thumb past 4/11 of the width, or releasing twice within 500 ms, reports the state to the
 * listener. After a success touches are refused for 3 s, so one gesture cannot fire twice.
 */
public class TravelSlideView extends RelativeLayout implements HandlerUtils.OnReceiveMessageListener {
    /**
     * Message code posted to handlerHolder after each release; handlerMessage answers it by
     * clearing touchCount.
     */
    public static final int MSG_TOUCH_COUNT_RESET = 1;
    /**
     * Length of the lock in ms, measured from triggerTime.
     */
    private static final long LOCK_TIME = 3000L;

    private TextView title;
    private TextView price;
    private ImageView img;
    /**
     * Raw X of the previous event; each move shifts the thumb by the difference from it.
     */
    private int lastX;
    /**
     * Set by the first down after the lock expires and cleared by timeDown; while it is false,
     * moves and releases are ignored.
     */
    private boolean touchFlag = false;
    private long triggerTime;
    /**
     * Last thumb offset computed before clamping at 0; a release compares it with the success
     * threshold.
     */
    private int translationX = 0;
    private int touchCount = 0;
    private HandlerUtils.HandlerHolder handlerHolder;
    private OnSlideViewListener listener;
    private SlideState slideState = SlideState.ARRIVE_PASSENGER;

    public TravelSlideView(Context context) {
        this(context, null);
    }

    public TravelSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_travel_slideview, this);
        title = findViewById(R.id.slideview_title);
        price = findViewById(R.id.slideview_price);
        img = findViewById(R.id.slideview_img);
        title.setText(slideState.getName());
        // The holder is built with this view as its message listener, so that
        // MSG_TOUCH_COUNT_RESET can reach handlerMessage.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        timeDown();
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == MSG_TOUCH_COUNT_RESET) {
            touchCount = 0;
        }
    }

    public void setOnSlideViewListener(OnSlideViewListener listener) {
        this.listener = listener;
    }

    public void setPrice(String strPrice) {
        price.setText(strPrice);
        price.setVisibility(VISIBLE);
    }

    public void setPriceVisible(int visible) {
        price.setVisibility(visible);
    }

    /**
     * isReservers: for a non-reserved order DRIVER_ORDERS reads "到达上车地点" (the state itself is
     * kept).
     */
    public void setCurrSlideState(SlideState state, boolean isReservers) {
        this.slideState = state;
        if (state == SlideState.DRIVER_ORDERS && !isReservers) {
            title.setText("到达上车地点");
        } else {
            title.setText(state.getName());
        }
    }

    public SlideState getSlideState() {
        return slideState;
    }

    /**
     * Starts the lock-out: touches are refused for 3 s from now.
     */
    public void timeDown() {
        triggerTime = System.currentTimeMillis();
        touchFlag = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int tempX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Example: triggerTime is 10 000 and a down arrives at 13 001, so 3 001 > 3 000
                // and touches unlock. A down at 12 000 stays locked.
                if (System.currentTimeMillis() - triggerTime > LOCK_TIME) {
                    touchFlag = true;
                }
                // A locked down shows a toast and is consumed; the moves and the release that
                // follow do nothing because touchFlag is still false.
                if (!touchFlag) {
                    ToastUtils.showToast("操作频繁,请3s后重试");
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchFlag) {
                    // Example: the thumb is at 40 and the finger moves from 100 to 130, giving 70.
                    // Only the left edge is clamped, so the thumb cannot go left of its start.
                    translationX = (int) (img.getTranslationX() + tempX - lastX);
                    img.setTranslationX(Math.max(0, translationX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchFlag) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchCount++;
                        // Each release posts its own reset. A second release within 500 ms
                        // therefore makes touchCount 2 before the first reset clears it.
                        HandlerUtils.sendMessageDelay(handlerHolder, MSG_TOUCH_COUNT_RESET, 500);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && (translationX > getWidth() * 4 / 11 || touchCount > 1)) {
                        touchCount = 0;
                        if (listener != null) {
                            listener.doSlideViewSuccess(slideState);
                            // The lock restarts only when a listener received the success.
                            timeDown();
                        }
                    }
                    // The thumb returns to its start after every handled release or cancel,
                    // whether it succeeded or not.
                    translationX = 0;
                    img.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        // Updated for every event, including refused downs, so the first move measures from the
        // latest position.
        lastX = tempX;
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending reset messages so that none reaches this view after it leaves the window.
        HandlerUtils.removeCallbacksAndMessages(handlerHolder);
    }
}
