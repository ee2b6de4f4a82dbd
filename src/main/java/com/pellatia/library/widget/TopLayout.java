/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and reading XML
 * attributes for the text, the colours, the icons and which of the back, search, left text, right
 * text and right image views are visible. Each public setter updates a field and the matching
 * child view together, so the fields mirror what is shown. The back button finishes the host
 * Activity unless a back listener has replaced it, and six quick clicks on the title turn on debug
 * logging. Child views are looked up only in initView, which the two- and three-argument
 * constructors call, so the setters rely on one of those having run.
 */
package com.pellatia.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ToastUtils;

/**
 * description:标题控件
 */
public class TopLayout extends RelativeLayout {
    private String titleText;           //标题文本
    private String rightText;           //右侧按钮文本
    private String leftText;           //左侧文本
    private boolean showBack;           //是否显示返回按钮
    private boolean showRightImg;       //是否显示右侧按钮
    private boolean showRightTv;        //是否显示右侧按钮文字
    private boolean showLeftTv;         //是否显示左侧按钮文字
    private boolean showSearch;        //是否显示搜索按钮
    private int bgColor;                //标题背景色
    /**
     * Right-hand text size in pixels, as returned by getDimension; initView applies it with the
     * pixel unit.
     */
    private float rightSize;            //右侧文本大小
    /**
     * Zero means no custom image was given, and the layout's own back image is kept.
     */
    private int backBtnBg;              //自定义返回按钮背景资源
    private int rightImgSrc;            //右侧图标资源

    private TextView title;
    private TextView rightTv;
    private TextView leftTv;
    private ImageView rightImg;
    private ImageView back;
    private ImageView search;
    private LinearLayout topLayout;
    private View statusBar;
    private RelativeLayout rlTitleTop;

    private OnClickListener onBackClick;//返回
    private OnClickListener onRightTextClick;//右侧文字
    private OnClickListener onLeftTextClick;//左侧文字
    private OnClickListener onRightClick;//右侧图标
    private OnClickListener onSearchClick; //搜索
    /**
     * Only setRightSize writes this; the size from XML is held in rightSize instead.
     */
    private int textSize;

    private View rootView;

    /**
     * Unlike the other constructors this one skips initView, so every child view field stays null.
     */
    public TopLayout(Context context) {
        super(context);
    }

    public TopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * @param bgColor 标题背景颜色
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        rlTitleTop.setBackgroundColor(bgColor);
    }

    public void setTitleText(String titleText) {//设置标题文字
        this.titleText = titleText;
        title.setText(titleText);
    }

    public void setShowBack(boolean showBack) {//设置返回键是否显示
        this.showBack = showBack;
            back.setVisibility(showBack ? VISIBLE : GONE);
    }

    /**
     * 设置右部图标
     *
     * @param imgId 图标id
     */
    public void setRightImgSrc(int imgId) {
        this.rightImgSrc = imgId;
        rightImg.setImageResource(imgId);
    }

    public void setShowRightImg(boolean showRight) {//是否显示
        this.showRightImg = showRight;
            rightImg.setVisibility(showRight ? VISIBLE : GONE);
    }

    public void setShowRightTv(boolean showRightTv) {
        this.showRightTv = showRightTv;
        rightTv.setVisibility(showRightTv ? VISIBLE : GONE);
    }

    public void setShowLeftTv(boolean showLeftTv) {
        this.showLeftTv = showLeftTv;
        leftTv.setVisibility(showLeftTv ? VISIBLE : GONE);
    }

    /**
     * The one-argument setTextSize treats the value as scaled pixels (sp), while the XML attribute
     * is applied as raw pixels.
     */
    public void setRightSize(int textSize) {
        this.textSize = textSize;
        this.rightTv.setTextSize(textSize);

    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        this.rightTv.setText(rightText);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        this.leftTv.setText(leftText);
    }

    /**
     * A null listener is stored, but the view keeps whatever listener it already has.
     */
    public void setRightTextClick(OnClickListener onRightTextClick) {
        this.onRightTextClick = onRightTextClick;
        if (onRightTextClick != null) {
            this.rightTv.setOnClickListener(onRightTextClick);
        }
    }

    public void setLeftTextClick(OnClickListener onLeftTextClick) {
        this.onLeftTextClick = onLeftTextClick;
        if (onLeftTextClick != null) {
            this.leftTv.setOnClickListener(onLeftTextClick);
        }
    }

    /**
     * A non-null listener replaces the default one from initView, which then no longer finishes
     * the Activity; passing null keeps the default.
     */
    public void setOnBackClick(OnClickListener onBackClick) {
        this.onBackClick = onBackClick;
        if (onBackClick != null) {
            back.setOnClickListener(onBackClick);
        }
    }

    public void setOnRightClick(OnClickListener onRightClick) {
        this.onRightClick = onRightClick;
        if (onRightClick != null) {
            rightImg.setOnClickListener(onRightClick);
        }
    }

    public void setShowSearch(boolean showSearch) {//设置搜索按钮是否显示
        this.showSearch = showSearch;
        search.setVisibility(showSearch ? VISIBLE : GONE);
    }

    public void setOnSearchClick(OnClickListener onSearchClick) {
        this.onSearchClick = onSearchClick;
        if (onSearchClick != null) {
            search.setOnClickListener(onSearchClick);
        }
    }

    /**
     * @description 修改状态栏高度
     */
    public void setStatusBarHeight(int height) {
        // statusBar is null if initView never ran or the view was not found, and then nothing
        // changes. The existing layout params are reused so that only the height changes, and
        // setLayoutParams is needed to request a new layout pass.
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = height;
            statusBar.setLayoutParams(layoutParams);
        }
    }

    public TextView getTitleView() {
        return title;
    }

    /**
     * Only the stored reference changes: setTitleText then acts on the given view, while the
     * inflated title keeps its text and click listener.
     */
    public void setTitleView(TextView title) {
        this.title = title;
    }

    private void initView(final Context context, AttributeSet attributeSet) {
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search them.
        rootView = View.inflate(context, R.layout.layout_top, this);
        topLayout = (LinearLayout) findViewById(R.id.top_layout);
        title = (TextView) findViewById(R.id.top_title);
        statusBar = findViewById(R.id.top_statusbar);
        rlTitleTop = (RelativeLayout) findViewById(R.id.rl_top_title);
        rightTv = (TextView) findViewById(R.id.tv_top_right);
        leftTv = (TextView) findViewById(R.id.tv_top_left);
        back = (ImageView) findViewById(R.id.top_back);
        rightImg = (ImageView) findViewById(R.id.top_right);
        search = (ImageView) findViewById(R.id.top_search);

        // Attributes are read into the fields first and applied to the views further down. recycle
        // returns the pooled TypedArray, so the array must not be used after that call.
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.TopLayout);
        bgColor = array.getColor(R.styleable.TopLayout_background_color, ContextCompat.getColor(context, R.color.wsres_color_3C4159));
        titleText = array.getString(R.styleable.TopLayout_text);
        rightText = array.getString(R.styleable.TopLayout_rightText);
        leftText = array.getString(R.styleable.TopLayout_leftText);
        // The back button is shown by default; the right image, search and both text views stay
        // hidden unless XML enables them.
        showBack = array.getBoolean(R.styleable.TopLayout_showBack, true);
        backBtnBg = array.getResourceId(R.styleable.TopLayout_backBtnBg, 0);
        showRightImg = array.getBoolean(R.styleable.TopLayout_showRight, false);
        showRightTv = array.getBoolean(R.styleable.TopLayout_showRightTv, false);
        showLeftTv = array.getBoolean(R.styleable.TopLayout_showLeftTv, false);
        showSearch = array.getBoolean(R.styleable.TopLayout_showSearch, false);
        rightSize = array.getDimension(R.styleable.TopLayout_rightSize, context.getResources().getDimension(R.dimen.text_size_14));
        rightImgSrc = array.getResourceId(R.styleable.TopLayout_rightImgSrc, 0);
        array.recycle();

        //back回退
        back.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The cast assumes the view sits in an Activity context. A non-null listener from
                // setOnBackClick replaces this whole listener, so the null check matters only when
                // no listener, or null, was given.
                if (onBackClick == null) {
                    ((Activity) context).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 初始化控件
        title.setText(titleText);
        back.setVisibility(showBack ? VISIBLE : GONE);
        rightImg.setVisibility(showRightImg ? VISIBLE : GONE);
        rightTv.setVisibility(showRightTv ? VISIBLE : GONE);
        leftTv.setVisibility(showLeftTv ? VISIBLE : GONE);
        search.setVisibility(showSearch ? VISIBLE : GONE);
        rightImg.setImageResource(rightImgSrc);
        if (backBtnBg != 0) {
            back.setImageResource(backBtnBg);
        }

        // The pixel unit is used because getDimension has already converted dp or sp to pixels.
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightSize);
        rightTv.setText(rightText);
        leftTv.setText(leftText);
        // The colour goes on the inner title row, not on this view itself.
        rlTitleTop.setBackgroundColor(bgColor);

        // 3秒内连续点击标题超过5次，开启开发者日志
        title.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The first click of a series stamps lastTime, and later clicks count only while
                // they fall within 3000 ms of that stamp. For clicks at 0, 500, 1000, 1500, 2000
                // and 2500 ms, the sixth brings clickNum to 6 and switches on debug logging. A
                // click at 3100 ms instead resets clickNum to 0 without counting itself, so the
                // next click starts a new series.
                if (clickNum == 0) {
                    lastTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - lastTime <= 3000) {
                    clickNum++;
                    // Each further click inside the same window shows the toast again, because
                    // clickNum stays above 5.
                    if (clickNum > 5) {
                        LogUtil.isDebug = true;
                        if (LogUtil.isDebug) {
                            ToastUtils.showToast("已开启开发者日志");
                        }
                    }
                } else {
                    clickNum = 0;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Counters for the title-click gesture; as instance fields they persist between clicks on the
     * same TopLayout.
     */
    private long lastTime;
    private int clickNum;

    public TextView getRightTv() {
        return rightTv;
    }

}
