/* Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): the header row, a line of state text. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A bare TextView in this stub; the library's header is a RefreshHeader layout with arrow,
 * progress icon and last-update time.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(0xFF666666);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        onPulling();
    }

    public void onPulling() {
        setText("下拉可以刷新");
    }

    public void onReleaseToRefresh() {
        setText("释放立即刷新");
    }

    public void onRefreshing() {
        setText("正在刷新...");
    }

    public void onFinish() {
        setText("刷新完成");
    }
}
