/*
 * Draws its rows itself instead of adding child views. onDraw asks the adapter for the row views
 * near currentItem, fits each one to the row height and draws it shifted by scrollingOffset. Touch
 * moves feed doScroll, which shifts scrollingOffset and steps currentItem each time the offset
 * passes half a row. On release, animateBy runs the rest of the motion through doScroll so the
 * wheel ends on a row, then reports the end of scrolling. setViewAdapter and the adapter's
 * observer callbacks call invalidateWheel, which empties the row cache. The row height is measured
 * once from item 0.
 */
package com.pellatia.library.widget.wheelView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker: shows visibleItems rows of the adapter's item views around the current
 * item, which sits between two lines in the middle. Drag or fling to scroll (snaps to a row),
 * tap a row to move to it. Cyclic wheels wrap around.
 */
public class WheelView extends FrameLayout {
    /**
     * Rows shown when the height is not given exactly; onMeasure uses it to compute the height.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Duration in ms of the snap and tap animations.
     */
    private static final int SNAP_DURATION = 200;

    private WheelViewAdapter viewAdapter;
    /**
     * Index of the centred row; with items present it stays between 0 and count - 1.
     */
    private int currentItem = 0;
    private boolean isCyclic = false;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * 0 means not yet measured; getItemHeight fills it in and keeps it until
     * invalidateWheel(true).
     */
    private int itemHeight = 0;
    /**
     * Drag offset of the rows in px, kept within half a row; positive moves rows down.
     */
    private float scrollingOffset = 0;
    /**
     * True from startScrolling to finishScrolling; on release it tells a drag from a tap.
     */
    private boolean isScrollingPerformed = false;
    private float lastTouchY;
    /**
     * Position of the down; a drag starts only once the finger is more than touchSlop away from
     * it.
     */
    private float downTouchY;
    private final int touchSlop;

    /**
     * These colours are applied in onDraw only to TextView rows, after the adapter has built them,
     * so they replace any colour the row view set.
     */
    private int normalTextColor = 0xffDDDDDD;
    private int selectTextColor = 0xff444444;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;

    /**
     * Row views keyed by item index, passed back to the adapter as convertView.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * onChanged keeps the measured row height; onInvalidated clears it so the row height is
     * measured again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default; this flag is needed for the rows and lines to be
        // painted.
        setWillNotDraw(false);
        // Distance in px the finger must move before a touch counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0x33000000);
        // The divider lines are 1dp thick, but never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    //----------- 数据 -----------//

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Unregistering first stops the old adapter's notifications from reaching this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter may have rows of another height, so the caches are cleared and the height
        // is measured again.
        invalidateWheel(true);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Drops the cached row views; clearCaches also re-measures the row height. The current item
     * is kept inside the new data.
     */
    public void invalidateWheel(boolean clearCaches) {
        itemViews.clear();
        if (clearCaches) {
            itemHeight = 0;
        }
        int count = getItemsCount();
        // Example: the data shrinks from 10 items to 4 while currentItem is 7, so it becomes 3. No
        // listener is told. With 0 items the index is left as it is.
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        // Any partial drag is dropped, so the rows redraw exactly on the current item.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (wrapped on cyclic wheels, clamped otherwise) and notifies the changing
     * listeners when it differs from the current item.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            // Without items the call is ignored and currentItem is kept.
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Example with count 5: -1 becomes 4 and 7 becomes 2. Without wrapping, -1 clamps
                // to 0 and 7 clamps to 4.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        scrollingOffset = 0;
        // Listeners are told only when the index actually changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Text colours of the rows: normal for the others, select for the current one.
     */
    public void setSelectTextColor(int normalColor, int selectColor) {
        this.normalTextColor = normalColor;
        this.selectTextColor = selectColor;
        invalidate();
    }

    //----------- 监听 -----------//

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Iterating a copy lets a listener add listeners during the callback without a
        // ConcurrentModificationException. The same holds for the three notify methods below.
        for (OnWheelChangedListener listener : new LinkedList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new LinkedList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new LinkedList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new LinkedList<>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    //----------- 测量与绘制 -----------//

    private View getItemView(int index) {
        View cached = itemViews.get(index);
        // The cached view is offered for reuse; the adapter decides whether to use it.
        View view = viewAdapter.getItem(index, cached, this);
        if (view == null) {
            view = viewAdapter.getEmptyItem(cached, this);
        }
        // Only non-null views are cached, so a missing row is asked for again on the next draw.
        if (view != null) {
            itemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // 40dp, used when there are no items or the first row measures to 0 height.
        int fallback = (int) (40 * getResources().getDisplayMetrics().density);
        if (getItemsCount() > 0) {
            // Item 0 is measured without limits, and its height is used for every row.
            View view = getItemView(0);
            if (view != null) {
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            itemHeight = fallback;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // An unspecified width falls back to 80dp.
            width = (int) (80 * getResources().getDisplayMetrics().density);
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Example: rows of 48 px, 5 visible rows and no padding give a height of 240 px.
            height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        float center = getHeight() / 2f;
        int width = getWidth();
        if (count > 0 && width > 0) {
            // For 5 visible rows the range is 3, so rows -3 to 3 are tried. The extra row on each
            // side fills the gap while a drag moves the rows.
            int range = visibleItems / 2 + 1;
            for (int i = -range; i <= range; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    // Cyclic wheels draw wrapped indexes, so the last item appears above item 0.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Example: a height of 240 and h = 48 put the centre at 120 and the middle row's
                // top at 96. Row i = 1 starts at 144, and an offset of +10 moves every row 10 px
                // down.
                float top = center - h / 2f + i * h + scrollingOffset;
                if (top + h < 0 || top > getHeight()) {
                    continue;
                }
                View view = getItemView(index);
                if (view == null) {
                    continue;
                }
                // Row i = 0 is the current item, so it gets the select colour even in the middle
                // of a drag.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(i == 0 ? selectTextColor : normalTextColor);
                }
                // Each row is fitted exactly to width × h and laid out at the origin; the canvas
                // translation places it.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, h);
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // The lines mark the middle row's bounds and are drawn even when there are no items.
        canvas.drawLine(0, center - h / 2f, width, center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, width, center + h / 2f, linePaint);
    }

    //----------- 滚动 -----------//

    /**
     * Moves the rows by delta px; whenever the offset passes half a row the current item steps
     * (and changing listeners hear of it). Non-cyclic wheels stop at their ends.
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        scrollingOffset += delta;
        // Example with h = 48: an offset of 20 plus a delta of 10 gives 30 > 24, so the offset
        // becomes -18 and the current item moves up by one. A large delta steps several times.
        while (scrollingOffset > h / 2f) {
            if (!isCyclic && currentItem <= 0) {
                // At the first item of a non-cyclic wheel the offset is held at half a row, so the
                // rows stop there.
                scrollingOffset = Math.min(scrollingOffset, h / 2f);
                break;
            }
            scrollingOffset -= h;
            stepTo(currentItem - 1, count);
        }
        while (scrollingOffset < -h / 2f) {
            if (!isCyclic && currentItem >= count - 1) {
                // At the last item of a non-cyclic wheel the offset is held at minus half a row.
                scrollingOffset = Math.max(scrollingOffset, -h / 2f);
                break;
            }
            scrollingOffset += h;
            stepTo(currentItem + 1, count);
        }
        invalidate();
    }

    private void stepTo(int index, int count) {
        // Wraps the index; for non-cyclic wheels the end checks in doScroll already keep it in
        // range.
        index = ((index % count) + count) % count;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
    }

    /**
     * Animates the rows by distance px, then rests on a row and reports the end of scrolling.
     */
    private void animateBy(final float distance) {
        if (animator != null) {
            // ValueAnimator.cancel also calls onAnimationEnd, so finishScrolling runs for the
            // cancelled animation.
            animator.cancel();
        }
        // Moves under 1 px are not animated; scrolling just ends.
        if (Math.abs(distance) < 1) {
            finishScrolling();
            return;
        }
        animator = ValueAnimator.ofFloat(0, distance);
        animator.setDuration(SNAP_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Holds the distance already applied, so each update scrolls only the increment.
            // Example: for -48, values 0, -20 and -48 scroll by -20 and then by -28.
            float done = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                doScroll(value - done);
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishScrolling();
            }
        });
        animator.start();
    }

    private void finishScrolling() {
        // Clears any offset left over once the animation ends, so the rows rest exactly on
        // currentItem.
        scrollingOffset = 0;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            notifyScrollingListenersAboutEnd();
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the touch but never scrolls.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Cancelling a running snap ends it (see animateBy) before the new gesture
                    // starts.
                    animator.cancel();
                }
                lastTouchY = y;
                downTouchY = y;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the slop is passed, every move scrolls by the change since the previous
                // event, not since the down.
                if (isScrollingPerformed || Math.abs(y - downTouchY) > touchSlop) {
                    startScrolling();
                    doScroll(y - lastTouchY);
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isScrollingPerformed && event.getAction() == MotionEvent.ACTION_UP) {
                    // tap: move the tapped row to the middle
                    int h = getItemHeight();
                    // Example: a height of 240 and h = 48 with a tap at y = 200 give (200 - 120) /
                    // 48 = 1.67, which rounds to 2 rows below. A tap at y = 130 rounds to 0 and
                    // does nothing.
                    int rows = Math.round((y - getHeight() / 2f) / h);
                    if (rows != 0) {
                        int count = getItemsCount();
                        int target = currentItem + rows;
                        // On a non-cyclic wheel a tap past either end is ignored.
                        if (isCyclic || (target >= 0 && target < count)) {
                            startScrolling();
                            // Moving up by rows × h brings the tapped row to the middle;
                            // subtracting the offset corrects for any partial drag.
                            animateBy(-rows * h - scrollingOffset);
                            // The click is reported with the wrapped index as soon as the
                            // animation starts, before currentItem reaches that item.
                            notifyClickListenersAboutClick(((target % count) + count) % count);
                        }
                    }
                } else {
                    // After a drag the offset is within half a row, so moving by -scrollingOffset
                    // settles on currentItem. A cancel with no drag only ends scrolling.
                    animateBy(-scrollingOffset);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
