/*
 * Reserves one pixel below each RecyclerView item and paints it in a colour from resources,
 * spanning the list width inside its padding. getItemOffsets makes the room and onDraw fills it,
 * so the two must use the same dividerHeight.
 */
package com.pellatia.lanbedor.account.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pellatia.lanbedor.account.R;

/**
 * One-pixel divider under every row of a list (car model popup).
 */
public class AccountDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Measured in pixels, not dp, so the line stays one pixel thick at any density.
     */
    private final int dividerHeight = 1;

    public AccountDividerGridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.color_ebebeb));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Pushes the next item down so the line occupies its own space instead of covering item
        // content.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so each pass draws lines for the visible rows only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Worked case: a child with bottom 120 and bottomMargin 8 gets a line filling y 128 to
            // 129.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
