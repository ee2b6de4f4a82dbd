/*
 * A view placed in its own WindowManager window. Its inner TouchEvent listener drags that window
 * with the finger and, on release, snaps it to the left or right screen edge. setParams must
 * supply the window's layout params before any drag, since every move writes into mParams. Only
 * the single-argument constructor runs initView, which looks up the WindowManager, records the
 * screen width in pixels and adds the one-character text child.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatia.lanbedor.order.R;

public class OrderFloatView extends LinearLayout {

    /**
     * 记录系统状态栏的高度
     */
    private static int statusBarHeight;
    /**
     * 用于更新小悬浮窗的位置
     */
    private WindowManager windowManager;
    /**
     * 小悬浮窗的参数
     */
    private WindowManager.LayoutParams mParams;
    /**
     * 记录当前手指位置在屏幕上的横坐标值
     */
    private float xInScreen;

    /**
     * 记录当前手指位置在屏幕上的纵坐标值
     */
    private float yInScreen;

    /**
     * 记录手指按下时在屏幕上的横坐标的值
     */
    private float xDownInScreen;

    /**
     * 记录手指按下时在屏幕上的纵坐标的值
     */
    private float yDownInScreen;

    /**
     * 记录手指按下时在小悬浮窗的View上的横坐标的值
     */
    private float xInView;

    /**
     * 记录手指按下时在小悬浮窗的View上的纵坐标的值
     */
    private float yInView;

    /**
     * 记录屏幕的宽度
     */
    private int screenWidth;


    public OrderFloatView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        TextView textView = new TextView(context);
        // The single "." gives the layout a child to measure; its color comes from the
        // transparent_color resource.
        textView.setTextColor(ContextCompat.getColor(context, R.color.transparent_color));
        textView.setText(".");
        addView(textView);
    }

    public OrderFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 更新小悬浮窗在屏幕中的位置。
     */
    private void updateViewPosition() {
        // The window origin is the finger's screen point minus the grab point inside the view, so
        // that spot stays under the finger. Example: grabbed at x 20 in the view, finger at raw x
        // 300, window x becomes 280.
        mParams.x = (int) (xInScreen - xInView);
        mParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, mParams);
    }

    public void setParams(WindowManager.LayoutParams params) {
        mParams = params;
    }

    /**
     * 小悬浮窗的触摸事件监听
     */
    class TouchEvent implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xInView = event.getX();
                    yInView = event.getY();
                    xDownInScreen = event.getRawX();
                    // The same 56 is subtracted in DOWN and MOVE, so the down and current y values
                    // stay comparable in UP.
                    yDownInScreen = event.getRawY() - 56;
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY() - 56;
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY() - 56;
                    updateViewPosition();
                    break;
                case MotionEvent.ACTION_UP:
                    // Exact equality means any MOVE that changed a coordinate counts as a drag;
                    // without movement the release is treated as a tap and the window does not
                    // snap.
                    if (xDownInScreen == xInScreen && yDownInScreen == yInScreen) {
                        return true;
                    } else {
                        // Example with screenWidth 1080: releasing at raw x 700 (above 540) sets x
                        // to 1080, and releasing at 540 or less sets x to 0.
                        if (event.getRawX() > screenWidth / 2) {
                            mParams.x = screenWidth;
                            windowManager.updateViewLayout(OrderFloatView.this, mParams);
                        } else if (event.getRawX() <= screenWidth / 2) {
                            mParams.x = 0;
                            windowManager.updateViewLayout(OrderFloatView.this, mParams);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every touch is consumed, so the view never passes these events on.
            return true;
        }
    }
}
