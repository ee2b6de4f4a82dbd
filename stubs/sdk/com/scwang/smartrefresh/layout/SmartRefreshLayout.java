/* Stand-in for SmartRefreshLayout 1.x (not served on Maven Central): a layout around one content view with a
   header row above it and a footer row below it. Pulling the content down past the header (or autoRefresh)
   starts a refresh; scrolling a RecyclerView content to its end (or autoLoadMore) starts a load-more. The
   listener is told, and finishRefresh/finishLoadMore put the rows away again. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Takes a child as header or footer only when it is a ClassicsHeader or ClassicsFooter, adds
 * either one when absent, and takes the first other child as content. All children then share one
 * translation: the pull offset while pulling, the header height while refreshing, or minus the
 * footer height while loading. The pull offset is half the finger travel, capped at twice the
 * header height. With a 60px header, 120px of travel reaches the refresh point. Each move is
 * immediate and autoRefresh calls the listener at once. The library instead accepts any header or
 * footer built on its interfaces and animates these moves.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private enum State { NONE, PULLING, REFRESHING, LOADING }

    private State mState = State.NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData = false;
    private OnRefreshLoadMoreListener mListener;

    private View mHeader;
    private View mFooter;
    private View mContent;

    private final int mTouchSlop;
    private float mDownY;
    private float mPullOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            mHeader = new ClassicsHeader(getContext());
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null) {
            mFooter = new ClassicsFooter(getContext());
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || (mState != State.NONE && mState != State.PULLING)) {
            return false;
        }
        mState = State.REFRESHING;
        mNoMoreData = false;
        if (mHeader instanceof ClassicsHeader) {
            ((ClassicsHeader) mHeader).onRefreshing();
        }
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).onNoMoreData(false);
        }
        applyOffset();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != State.NONE) {
            return false;
        }
        mState = State.LOADING;
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).onLoading();
        }
        applyOffset();
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == State.REFRESHING) {
            if (mHeader instanceof ClassicsHeader) {
                ((ClassicsHeader) mHeader).onFinish();
            }
            mState = State.NONE;
            applyOffset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == State.LOADING) {
            mState = State.NONE;
            applyOffset();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) mFooter).onNoMoreData(noMoreData);
        }
        return this;
    }

    // ---- pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mEnableRefresh || mState != State.NONE || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - mDownY > mTouchSlop && !mContent.canScrollVertically(-1)) {
                    mState = State.PULLING;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != State.PULLING) {
            return super.onTouchEvent(ev);
        }
        int headerHeight = mHeader.getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, at most twice the header height.
                mPullOffset = Math.max(0, Math.min((ev.getY() - mDownY) / 2f, headerHeight * 2f));
                if (mHeader instanceof ClassicsHeader) {
                    if (mPullOffset >= headerHeight) {
                        ((ClassicsHeader) mHeader).onReleaseToRefresh();
                    } else {
                        ((ClassicsHeader) mHeader).onPulling();
                    }
                }
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
                boolean far = mPullOffset >= headerHeight && headerHeight > 0;
                mPullOffset = 0;
                mState = State.NONE;
                if (far) {
                    autoRefresh();
                } else {
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPullOffset = 0;
                mState = State.NONE;
                applyOffset();
                return true;
            default:
                return true;
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
            int childHeight;
            if (child == mHeader || child == mFooter) {
                childHeight = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            }
            child.measure(childWidth, childHeight);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeader) {
                // Above the visible area until the content is moved down.
                child.layout(left, top - h, left + w, top);
            } else if (child == mFooter) {
                // Below the visible area until the content is moved up.
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        applyOffset();
    }

    private void applyOffset() {
        float offset;
        switch (mState) {
            case REFRESHING:
                offset = mHeader != null ? mHeader.getMeasuredHeight() : 0;
                break;
            case LOADING:
                offset = mFooter != null ? -mFooter.getMeasuredHeight() : 0;
                break;
            case PULLING:
                offset = mPullOffset;
                break;
            default:
                offset = 0;
                break;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
