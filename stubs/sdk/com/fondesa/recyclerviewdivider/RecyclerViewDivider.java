/* Stand-in for recycler-view-divider (not served on Maven Central): an ItemDecoration that draws lines of one
   colour between the items of a list (one direction) or of a grid (both directions). */
package com.fondesa.recyclerviewdivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the divider size on the right of each grid item outside the last column, and
 * below each item before the last row. A list gets only right or only bottom gaps, by orientation.
 * Each gap is painted as a solid rectangle of one colour. Only size and colour can be set here,
 * and an unset size becomes the screen density rounded, at least 1px.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    private final int mSize;
    private final Paint mPaint = new Paint();

    private RecyclerViewDivider(int size, int color) {
        mSize = size;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder with(@NonNull Context context) {
        return new Builder(context);
    }

    public void addTo(@NonNull RecyclerView recyclerView) {
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, 0, 0, 0);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) manager).getSpanCount();
            int column = ((GridLayoutManager) manager).getSpanSizeLookup().getSpanIndex(position, spans);
            int lastRowStart = count - 1 - ((GridLayoutManager) manager).getSpanSizeLookup()
                    .getSpanIndex(count - 1, spans);
            if (column < spans - 1) {
                outRect.right = mSize;
            }
            if (position < lastRowStart) {
                outRect.bottom = mSize;
            }
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position < count - 1) {
                outRect.right = mSize;
            }
        } else if (position < count - 1) {
            outRect.bottom = mSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() + (int) child.getTranslationX();
            int top = child.getTop() + (int) child.getTranslationY();
            int right = child.getRight() + (int) child.getTranslationX();
            int bottom = child.getBottom() + (int) child.getTranslationY();
            if (offsets.bottom > 0) {
                canvas.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, mPaint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(right, top, right + offsets.right, bottom, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mSize = -1;
        private int mColor = 0x1F000000;

        Builder(Context context) {
            mContext = context;
        }

        /** Line thickness in pixels (default 1dp). */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        public RecyclerViewDivider build() {
            int size = mSize >= 0 ? mSize
                    : Math.max(1, Math.round(mContext.getResources().getDisplayMetrics().density));
            return new RecyclerViewDivider(size, mColor);
        }
    }
}
