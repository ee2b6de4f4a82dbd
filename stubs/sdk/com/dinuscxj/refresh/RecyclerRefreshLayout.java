/* Stand-in for RecyclerRefreshLayout (not served on Maven Central): a layout around one content view with a
   small refresh view above it. Pulling the content down past a threshold while it is at its top starts a
   refresh and calls the OnRefreshListener; setRefreshing(false) ends it. The refresh view moves down over the
   pinned content (PINNED, FLOAT) or the content moves with it (NORMAL). */
package com.dinuscxj.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Moves the refresh view by half the finger travel, and in NORMAL style moves the content with it.
 * While refreshing, both rest at the threshold, which is the initial offset plus the refresh view
 * height. With the default 40dp view at density 3 and no offset, the threshold is 120px, so a
 * release starts a refresh only after about 240px of pull. Every move jumps straight to its value
 * with no animation, and the default refresh view is a blank View that draws nothing. The library
 * instead animates these moves and ships a drawn progress view. PINNED and FLOAT also behave alike
 * here.
 */
public class RecyclerRefreshLayout extends ViewGroup {

    public enum RefreshStyle {
        NORMAL,
        PINNED,
        FLOAT
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final float DRAG_RATE = 0.5f;

    private OnRefreshListener mListener;
    private RefreshStyle mRefreshStyle = RefreshStyle.NORMAL;
    private View mRefreshView;
    private View mTarget;
    private float mRefreshInitialOffset;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private float mDragDistance;
    private final int mTouchSlop;

    public RecyclerRefreshLayout(Context context) {
        this(context, null);
    }

    public RecyclerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshInitialOffset = 0;
        setChildrenDrawingOrderEnabled(true);
        int size = (int) (40 * density);
        setRefreshView(new View(context), new LayoutParams(size, size));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshStyle(RefreshStyle refreshStyle) {
        mRefreshStyle = refreshStyle;
        requestLayout();
    }

    public void setRefreshView(View refreshView, LayoutParams layoutParams) {
        if (refreshView == null || refreshView == mRefreshView) {
            return;
        }
        if (mRefreshView != null && mRefreshView.getParent() == this) {
            removeView(mRefreshView);
        }
        mRefreshView = refreshView;
        mRefreshView.setVisibility(View.GONE);
        addView(mRefreshView, layoutParams);
    }

    /** Distance in pixels from the top where the refresh view rests while refreshing. */
    public void setRefreshInitialOffset(float refreshInitialOffset) {
        mRefreshInitialOffset = refreshInitialOffset;
        requestLayout();
    }

    /** Shows or hides the refreshing state; the listener is not called from here. */
    public void setRefreshing(boolean refreshing) {
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (mRefreshView instanceof IRefreshStatus) {
            if (refreshing) {
                ((IRefreshStatus) mRefreshView).refreshing();
            } else {
                ((IRefreshStatus) mRefreshView).refreshComplete();
                ((IRefreshStatus) mRefreshView).reset();
            }
        }
        mDragDistance = 0;
        applyOffsets();
    }

    // ---- gesture ----

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshView) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    private float threshold() {
        return mRefreshInitialOffset + mRefreshView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || mRefreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    if (mRefreshView instanceof IRefreshStatus) {
                        ((IRefreshStatus) mRefreshView).pullToRefresh();
                    }
                }
                break;
            default:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float before = mDragDistance;
                mDragDistance = Math.max(0, (ev.getY() - mDownY) * DRAG_RATE);
                float threshold = threshold();
                if (mRefreshView instanceof IRefreshStatus) {
                    IRefreshStatus status = (IRefreshStatus) mRefreshView;
                    if (before < threshold && mDragDistance >= threshold) {
                        status.releaseToRefresh();
                    } else if (before >= threshold && mDragDistance < threshold) {
                        status.pullToRefresh();
                    }
                    status.pullProgress(mDragDistance, threshold > 0 ? mDragDistance / threshold : 0);
                }
                applyOffsets();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP && mDragDistance >= threshold();
                mDragging = false;
                mDragDistance = 0;
                if (start) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    if (mRefreshView instanceof IRefreshStatus) {
                        ((IRefreshStatus) mRefreshView).reset();
                    }
                    applyOffsets();
                }
                return true;
            }
            default:
                return true;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshView) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(childSpec(lp.width, width), childSpec(lp.height, height));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
            }
        }
    }

    private static int childSpec(int size, int available) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshView) {
                // Centred, just above the top edge until pulled or refreshing.
                int cl = left + (width - child.getMeasuredWidth()) / 2;
                child.layout(cl, top - child.getMeasuredHeight(), cl + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        applyOffsets();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The refresh view is drawn last, over the content.
        int refreshIndex = indexOfChild(mRefreshView);
        if (refreshIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return refreshIndex;
        }
        return i >= refreshIndex ? i + 1 : i;
    }

    private void applyOffsets() {
        if (mRefreshView == null) {
            return;
        }
        float refreshOffset;
        if (mRefreshing) {
            refreshOffset = threshold();
        } else {
            refreshOffset = mDragDistance;
        }
        mRefreshView.setVisibility(refreshOffset > 0 ? View.VISIBLE : View.GONE);
        mRefreshView.setTranslationY(refreshOffset);
        View target = target();
        if (target != null) {
            target.setTranslationY(mRefreshStyle == RefreshStyle.NORMAL ? refreshOffset : 0);
        }
    }
}
