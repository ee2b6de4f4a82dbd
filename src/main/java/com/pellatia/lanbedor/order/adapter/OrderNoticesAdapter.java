/*
 * Shows notices as a swipeable, self-advancing banner in a ViewPager, with one indicator dot per
 * notice. The constructor inflates every page up front, appending a copy of the first notice when
 * there are several so the last-to-first step can be hidden by snapping back in onPageSelected,
 * and starts a repeating timer on the host activity's shared handler. The timer and the touch
 * listener share isTouch, so automatic flips pause while a finger is down, and a touch that barely
 * moves counts as a tap that opens the current notice's web page or in-app screen.
 */
package com.pellatia.lanbedor.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.bean.http.resp.NoticeResp;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.order.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知viewpage适配器
 */
public class OrderNoticesAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Pre-inflated pages, reused by instantiateItem for the adapter's lifetime; its size is the
     * page count.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Index of the last selected page, advanced by the auto-flip timer.
     */
    private int currentPosition;
    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout indicatorLayout;
    private LayoutInflater mInflater;
    private BaseMvpActivity activity;
    private List<NoticeResp.NoticeContent> list = new ArrayList<>();
    /**
     * X position of the last ACTION_DOWN, used to tell a tap from a swipe.
     */
    private float tmpX;
    /**
     * True between ACTION_DOWN and ACTION_UP; the timer skips its flip while it is set.
     */
    private boolean isTouch;
    /**
     * Auto-flip interval in seconds; handler delays use time * 1000 milliseconds.
     */
    private int time;

    public OrderNoticesAdapter(Context context, final ViewPager viewPager, LinearLayout indicatorLayout, List<NoticeResp.NoticeContent> noticeRespList, int time) {
        this.time = time;
        mContext = context;
        // The context must be a BaseMvpActivity, since its baseHandler drives the timer; any other
        // context makes this cast throw ClassCastException.
        activity = (BaseMvpActivity) context;
        this.mViewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        this.list = noticeRespList;
        mInflater = LayoutInflater.from(mContext);

        // Both containers are cleared first so rebuilding the banner does not stack old pages or
        // dots.
        mViewPager.removeAllViews();
        indicatorLayout.removeAllViews();
        if (!list.isEmpty()) {
            // A working copy of the notices, so appending the looping page leaves the caller's
            // list unchanged.
            List<NoticeResp.NoticeContent> pages = new ArrayList<>(noticeRespList);
            if (list.size() > 1) {
                pages.add(list.get(0));
            }
            for (NoticeResp.NoticeContent resp : pages) {
                View view = mInflater.inflate(R.layout.order_adapter_notices, viewPager, false);
                RelativeLayout vp_container = view.findViewById(R.id.vp_container);
                //显示大图
                if (resp.getNoticeType() == 2) {
                    ImageView bigImg = view.findViewById(R.id.adapter_notice_bigimg);
                    Glide.with(mContext)
                            .load(resp.getNoticeImageUrl())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.icon_bg)
                                    .placeholder(R.mipmap.icon_bg))
                            .into(bigImg);
                    bigImg.setVisibility(View.VISIBLE);
                    vp_container.setBackgroundColor(0);//透明
                } else {
                    // Every type other than 2 shows a small image with title and text, revealing
                    // the image's parent container on a white background.
                    ImageView img = view.findViewById(R.id.adapter_notice_img);
                    Glide.with(mContext)
                            .load(resp.getNoticeImageUrl())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.icon_bg)
                                    .placeholder(R.mipmap.icon_bg))
                            .into(img);
                    TextView title = view.findViewById(R.id.adapter_notice_title);
                    title.setText(resp.getNoticeTitle());
                    TextView info = view.findViewById(R.id.adapter_notice_info);
                    info.setText(resp.getNoticeContent());

                    ((View) img.getParent()).setVisibility(View.VISIBLE);
                    vp_container.setBackgroundColor(Color.WHITE);//白色
                }
                mViews.add(view);

                // A dot is added only for the first list.size() pages, e.g. 3 notices give dots
                // for pages 1 to 3 and none for the appended copy; a single notice gets no dots.
                if (list.size() > 1 && mViews.size() <= list.size()) {
                    View vDot = mInflater.inflate(R.layout.adapter_notice_indicator, indicatorLayout, false);
                    indicatorLayout.addView(vDot);
                }
            }

            // 多于一条时追加一页供循环轮播，并开启自动翻页
            if (list.size() > 1) {
                // The loop above built one page more than there are notices, e.g. 3
                // notices give 4 pages.
                initTime();
            }
        }

        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);

        // Returns false so the ViewPager still receives every event and swipes keep working.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tmpX = event.getX();
                        isTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isTouch = false;
                        float dis = event.getX() - tmpX;
                        // Less than 5 pixels of horizontal travel between down and up counts as a
                        // tap on the current notice.
                        if (Math.abs(dis) < 5) {

                            // The page index is used directly as a notice index, which lines up
                            // because pages follow the list order.
                            NoticeResp.NoticeContent noticeContent = list.get(mViewPager.getCurrentItem());
                            LogUtil.w("================>" + noticeContent.getRedirectType());
                            String redicectUrl = noticeContent.getRedirectTypeUrl();
                            // Redirect type 1 opens the URL in a web activity; when the URL has no
                            // "?", a "?" plus the string from H5ParamsReq.build() is appended,
                            // otherwise it is used unchanged.
                            if (noticeContent.getRedirectType() == 1 && !TextUtils.isEmpty(redicectUrl)) {
                                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                                if (!redicectUrl.contains("?")) {
                                    redicectUrl += "?" + h5ParamsReq.build();
                                }
                                ActivityUtil.create(mContext)
                                        .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                                        .put("url", redicectUrl)
                                        .put("isNeedChangeTitle", true)
                                        .put("title", noticeContent.getNoticeTitle())
                                        .startClass();
                            } else if (noticeContent.getRedirectType() == 2 && noticeContent.getJumpUrl() != null) {
                                // Redirect type 2 builds a full activity class name by prefixing
                                // the app package to the notice's Android path.
                                String url = "com.pellatia.lanbedor." + noticeContent.getJumpUrl().getAndroidUrl();
                                ActivityUtil.create(mContext).goClass(url).startClass();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Highlights the first dot, then posts a runnable that flips one page every time seconds and
     * reposts itself.
     */
    private void initTime() {
        if (mViews != null && mViews.size() > 0) {
            mViewPager.setCurrentItem(0);
            if (list.size() > 0) {
                View currentView = indicatorLayout.getChildAt(0);
                currentView.setBackgroundResource(R.drawable.bg_notice_shape_circle_orange);
            }
        }

        // Clears every pending callback and message on the activity's shared handler, not only
        // this adapter's, so an earlier banner's timer stops before the new one starts.
        activity.baseHandler.removeCallbacksAndMessages(null);
        activity.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable flips only when no touch is active. A tick that lands
                // during a touch skips the flip and still posts itself again.
                if (!isTouch) {
                    currentPosition++;
                    mViewPager.setCurrentItem(currentPosition);
                }
                // Reposting sits outside the isTouch check, so the loop keeps running until the
                // handler is cleared.
                activity.baseHandler.postDelayed(this, time * 1000);
            }
        }, time * 1000);
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Pages are not removed here; the cached views stay in mViews and instantiateItem re-attaches
     * them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view can have only one parent, so a cached view still attached to this container is
        // detached before being added again.
        if (container.equals(view.getParent())) {
            container.removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Selecting the appended copy, e.g. index 3 of 4 with 3 notices, snaps to index 0 without
     * animation, so the loop looks continuous.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        if (currentPosition == mViews.size() - 1) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(position, true);
        }
        setCurrIndicator(currentPosition);
    }

    /**
     * Resets every dot to gray, then marks orange only the dot whose index equals position.
     */
    private void setCurrIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            View view = indicatorLayout.getChildAt(i);
            view.setBackgroundResource(R.drawable.bg_notice_shape_circle_gray);
            if (position == i) {
                view.setBackgroundResource(R.drawable.bg_notice_shape_circle_orange);
            }
        }
    }

}
