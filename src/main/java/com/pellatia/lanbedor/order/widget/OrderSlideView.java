/*
 * A slide-to-confirm bar. The user drags the image sideways, and on release the listener receives
 * the current SlideState if the drag passed 4/11 of the view width or a second release came within
 * 500 ms. init and every successful trigger call timeDown, which locks input for 3 seconds; a
 * press inside that window shows a toast and is consumed. A HandlerUtils holder is created on
 * attach to deliver the delayed touchCount reset, and its messages are cleared on detach.
 * setCurrSlideState changes the reported state and the title text.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.slidehelper.OrderViewHelper;

/**
 * 滑动view
 */

public class OrderSlideView extends RelativeLayout implements HandlerUtils.OnReceiveMessageListener {
    private TextView title, price;
    private ImageView img;
    /**
     * Raw screen X of the previous touch event, used to compute the per-move delta.
     */
    private int lastX;
    /**
     * Becomes true on a press made more than 3 s after triggerTime and stays true until timeDown
     * clears it.
     */
    private boolean touchFlag = false;
    private OnSlideViewListener listener;
    private long triggerTime;
    /**
     * Created in onAttachedToWindow and used by ACTION_UP to post the delayed touchCount reset.
     */
    private HandlerUtils.HandlerHolder handlerHolder;
    private int translationX = 0;    //图片位移
    private SlideState slideState = SlideState.ARRIVE_PASSENGER;
    public static final int MSG_TOUCH_COUNT_RESET = 1;   //重置抬手次数
    public static final int MSG_TOUCH_COUNT = 2;   //抬手次数加一

    private int touchCount = 0;     //短时间内的抬手次数

    public OrderSlideView(Context context) {
        this(context, null);
    }


    @Override
    public void handlerMessage(Message msg) {
        // The reset message zeroes the release counter posted by ACTION_UP; the increment case
        // adds one to the same counter.
        switch (msg.what) {
            case MSG_TOUCH_COUNT_RESET:
                touchCount = 0;
                break;
            case MSG_TOUCH_COUNT:
                touchCount++;
                break;
        }

    }

    public void setOnSlideViewListener(OnSlideViewListener onSlidelister) {
        this.listener = onSlidelister;
    }


    public OrderSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Each state carries the title text shown on the bar and a numeric code that valueof maps back
     * to the constant.
     */
    public enum SlideState {
        DRIVER_ORDERS("开始去接乘客", 10),      //已接单,等待司机点击接乘客
        /**
         * Shares its title text with DRIVER_ORDERS; only the code differs.
         */
        WAITE_ARRIVE("开始去接乘客", 11),      //已接单,等待司机点击接乘客
        ARRIVE_PASSENGER("到达上车地点", 20),    //到达上车地点
        START_COUNT("开始计费", 30),            //开始计费
        ARRIVE_END("到达目的地", 40),           //乘客到达目的地
        START_PAY("发起付款", 50);              //司机发起付款（开始收费）

        SlideState(String name, int value) {
            this.value = value;
            this.name = name;
        }

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so setName changes the title text for every
         * user of that constant.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Any unknown code falls back to ARRIVE_PASSENGER; for example, valueof(99) returns
         * ARRIVE_PASSENGER.
         */
        public static SlideState valueof(int value) {
            switch (value) {
                case 10:
                    return DRIVER_ORDERS;
                case 11:
                    return WAITE_ARRIVE;
                case 20:
                    return ARRIVE_PASSENGER;
                case 30:
                    return START_COUNT;
                case 40:
                    return ARRIVE_END;
                case 50:
                    return START_PAY;
                default:
                    return ARRIVE_PASSENGER;
            }
        }
    }

    /**
     * The title starts from the default ARRIVE_PASSENGER state, and timeDown starts the 3 s lock
     * at once, so the bar cannot fire right after creation.
     */
    public void init(Context context) {
        inflate(context, R.layout.order_layout_slideview, this);
        title = findViewById(R.id.slideview_title);
        price = findViewById(R.id.slideview_price);
        img = findViewById(R.id.slideview_img);
        title.setText(slideState.getName());
        timeDown();
    }

    public void setPrice(String strPrice) {
        price.setText(strPrice);
        price.setVisibility(VISIBLE);
    }

    public void setPrice(int strresId) {
        price.setText(strresId);
        price.setVisibility(VISIBLE);
    }

    public void setPriceVisible(int visible) {
        price.setVisibility(visible);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw X is relative to the screen, so moving the image does not distort the deltas.
        int tempX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Log.d("OrderSlideView", "MotionEvent.ACTION_DOWN:" + touchFlag);
                // For example, with triggerTime 10000, a press at 13001 unlocks the bar (3001 >
                // 3000), while a press at 12999 leaves it locked.
                if (System.currentTimeMillis() - triggerTime > 3000L) {
                    touchFlag = true;
                }
                // A locked press is consumed and returns before lastX is updated; the following
                // moves are ignored because touchFlag is false.
                if (!touchFlag) {
                    ToastUtils.showToast("操作频繁,请3s后重试");
                    //限制颤动点击
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchFlag) {
                    // The delta since the previous event is added to the image's current
                    // translation, so the image follows the finger.
                    int deltaX = tempX - lastX;
                    translationX = (int) (OrderViewHelper.getTranslationX(img) + deltaX);
                    OrderViewHelper.setTranslationX(img, translationX);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchFlag) {
                    Log.d("OrderSlideView", "MotionEvent.ACTION_UP:");
                    // Each release counts; the reset posted 500 ms later means two releases within
                    // that time trigger without a full slide.
                    touchCount++;
                    HandlerUtils.sendMessageDelay(handlerHolder, MSG_TOUCH_COUNT_RESET, 500);
                    // Integer arithmetic; for example, a width of 1100 gives a threshold of 400,
                    // so a translation of 401 triggers.
                    if (translationX > getWidth() * 4 / 11 || touchCount > 1) {
                        touchCount = 0;
                        if (listener != null) {
                            Log.d("OrderSlideView", "MotionEvent.ACTION_UP:" + "doSlideViewSuccess");
                            // timeDown runs only when a listener received the event, so without a
                            // listener no lock is started.
                            listener.doSlideViewSuccess(slideState);
                            timeDown();
                        }
                    }
                    // The image snaps back to the start after every release, whether or not it
                    // triggered.
                    translationX = 0;
                    OrderViewHelper.setTranslationX(img, 0);
                }
                break;
            default:
                break;
        }
        // lastX is updated for every event that reaches here, including the press that begins a
        // drag.
        lastX = tempX;
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending touchCount reset so no message arrives after the view is detached.
        HandlerUtils.removeCallbacksAndMessages(handlerHolder);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
    }

    public static interface OnSlideViewListener {
        void doSlideViewSuccess(SlideState slidestate);
    }

    /**
     * DRIVER_ORDERS with isReservers false shows the arrival-at-pickup title, although the stored
     * state remains DRIVER_ORDERS.
     */
    public void setCurrSlideState(SlideState state, boolean isReservers) {
        this.slideState = state;
        if (state == SlideState.DRIVER_ORDERS) {
            if (!isReservers) {
                title.setText("到达上车地点");
            } else {
                title.setText(state.getName());
            }
        } else {
            title.setText(state.getName());
        }
    }

    /**
     * Moves the start of the 3 s lock; a value far in the past unlocks the next press.
     */
    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }


    /**
     * Starts the 3 s lock from now and requires the next press to unlock touchFlag again.
     */
    public void timeDown() {
        triggerTime = System.currentTimeMillis();
        touchFlag = false;
    }

    public SlideState getSlideState() {
        return slideState;
    }
}
