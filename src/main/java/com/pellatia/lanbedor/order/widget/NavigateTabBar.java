/*
 * A tab bar where each tab is paired with a fragment shown in a container view of the hosting
 * AppCompatActivity. addTab records a ViewHolder per tab, using the title as the fragment tag and
 * the list position as the index, and adds an equally weighted tab view. On attach the bar checks
 * its setup, hides every known fragment and shows the restored or default tab. showFragment hides
 * the current fragment and either adds the tab's fragment under its tag or shows the existing one.
 * onSelect only marks a tab, stores its bundle and passes the holder to the listener; it does not
 * change fragments itself. mCurrentTag ties these steps together and goes through the save and
 * restore methods.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pellatia.library.appinterface.InterfaceBean.IBaseCallback;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigateTabBar extends LinearLayout {

    /**
     * Used both as the key in the saved-state bundle and as the log tag.
     */
    private static final String KEY_CURRENT_TAG = "com.ws.currentTag"; //当前被选中的tag

    /**
     * One holder per addTab call, in insertion order, so each tabIndex equals its position in this
     * list.
     */
    private List<ViewHolder> mViewHolderList;
    /**
     * Container id for the fragments, taken from the containerId attribute or setFrameLayoutId. A
     * value of 0 means unset and makes onAttachedToWindow throw.
     */
    private int mMainContentLayoutId;
    private OnTabSelectedListener mTabSelectListener;

    /**
     * Index of the tab last passed through handlerFragmentShow.
     */
    private int mCurrentSelectedTab;
    /**
     * Fallback tab shown on attach when no restored tag matches; onSelect moves it to the selected
     * position.
     */
    private int mDefaultSelectedTab = 0;

    /**
     * Tag of the fragment last shown. isFragmentShown compares against it and hides that fragment
     * before another one is shown.
     */
    private String mCurrentTag; //当前的tag
    /**
     * Set by onRestoreInstanceState and cleared in onAttachedToWindow once a holder matches it.
     */
    private String mRestoreTag;//恢复时候设置的tag

    public boolean isShowing;

    private AppCompatActivity mFragmentActivity;


    /**
     * Per-tab record. Its tag is also the fragment manager tag, and its bundle, filled by
     * onSelect, becomes the fragment's arguments on first show and goes to setControllerDate on
     * later shows.
     */
    public static class ViewHolder {
        public TabParam pageParam;
        public String tag;
        public Fragment fragment;
        public int tabIndex;
        public Bundle bundle;
        public IBaseCallback callback;

        @Override
        public String toString() {
            return "ViewHolder{" +
                    "pageParam=" + pageParam +
                    ", tag='" + tag + '\'' +
                    ", fragmentClass=" + fragment +
                    ", tabIndex=" + tabIndex +
                    ", bundle=" + bundle +
                    '}';
        }
    }

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.NavigateTabBar, defStyleAttr, 0);

        int containerId = a.getResourceId(R.styleable.NavigateTabBar_containerId, 0);
        a.recycle();
        mMainContentLayoutId = containerId;

        mViewHolderList = new ArrayList<>();

        // The cast happens here, so the context must already be an AppCompatActivity when the bar
        // is constructed; all fragment transactions go through its support fragment manager.
        mFragmentActivity = (AppCompatActivity) getContext();
    }


    /**
     * The tag is the title, so two tabs with the same title share one fragment manager tag. Equal
     * weights of 1.0 split the bar evenly, for example three tabs each get a third.
     */
    public void addTab(Fragment fragment, TabParam pageParam) {

        int viewLayoutId = R.layout.comui_tab_view;
        View view = LayoutInflater.from(getContext()).inflate(viewLayoutId, null);

        view.setFocusable(true);

        ViewHolder holder = new ViewHolder();
        holder.tabIndex = mViewHolderList.size();
        holder.fragment = fragment;
        holder.tag = pageParam.title;
        holder.pageParam = pageParam;
        holder.callback = pageParam.callback;
        mViewHolderList.add(holder);

        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                1.0f);
        addView(view, lp);
    }

    public void setFrameLayoutId(int frameLayoutId) {
        this.mMainContentLayoutId = frameLayoutId;
    }

    /**
     * Fragments that the manager re-created after a restore may already be visible, so all of them
     * are hidden before exactly one tab is shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(KEY_CURRENT_TAG, "onAttachedToWindow");
        // Setup checks: at least one tab, a container id and an AppCompatActivity context, in that
        // order.
        if (mViewHolderList.size() == 0) {
            throw new RuntimeException("mViewHolderList of null");
        }
        if (mMainContentLayoutId == 0) {
            throw new RuntimeException("mFrameLayoutId Cannot be 0");
        }
        if (!(getContext() instanceof AppCompatActivity)) {
            throw new RuntimeException("AppCompatActivity");
        }
        mFragmentActivity = (AppCompatActivity) getContext();

        ViewHolder vh = null;

        //隐藏所有的Fragment
        hideAllFragment();

        // Example: tabs "A" and "B" with a saved tag of "B" show B; a saved tag matching no tab
        // falls back to mDefaultSelectedTab.
        if (!TextUtils.isEmpty(mRestoreTag)) {
            for (ViewHolder holder : mViewHolderList) {
                if (TextUtils.equals(mRestoreTag, holder.tag)) {
                    vh = holder;
                    // Cleared so that a later re-attach uses the default tab instead of replaying
                    // an old restore.
                    mRestoreTag = null;
                    break;
                }
            }
            if (vh == null) {
                vh = mViewHolderList.get(mDefaultSelectedTab);
            }
            Log.d(KEY_CURRENT_TAG, "mRestoreTag");
        } else {
            //显示默认选中的tab
            vh = mViewHolderList.get(mDefaultSelectedTab);
            Log.d(KEY_CURRENT_TAG, "!!!!!mRestoreTag");
        }

        // checkShown is false because hideAllFragment has already hidden everything, so the
        // fragment is shown even when its tag equals mCurrentTag.
        showFragment(vh, false);
    }

    /**
     * 根据tag key显示
     *
     * @param tag
     */
    private void setCurrSelectedTabByTag(String tag) {
        if (TextUtils.equals(mCurrentTag, tag)) {
            //相同就不变
        } else {
            //将新的tag 赋值过来
            mCurrentTag = tag;
        }
    }

    /**
     * With checkShown true, isFragmentShown also hides the previous fragment inside ft. If the tag
     * is already current, nothing is committed and the transaction is simply dropped.
     */
    public void showFragment(ViewHolder vh, boolean checkShown) {
        FragmentTransaction ft = mFragmentActivity.getSupportFragmentManager().beginTransaction();
        if (!checkShown || //强制刷新
                (!isFragmentShown(ft, vh.tag))) {
            handlerFragmentShow(vh, ft);
        }

    }

    /**
     * Every tab fragment must be an OrderBaseFragment because of the casts. On the first show, the
     * holder's own instance gets its callback and arguments before it is added. Later shows pass
     * the bundle through setControllerDate instead. commitAllowingStateLoss lets the commit run
     * even after the activity has saved its state.
     */
    public void handlerFragmentShow(ViewHolder vh, FragmentTransaction ft) {
        setCurrSelectedTabByTag(vh.tag);
        OrderBaseFragment fragment = (OrderBaseFragment) mFragmentActivity.getSupportFragmentManager().findFragmentByTag(vh.tag);
        if (fragment == null) {
            fragment = getFragmentInstance(vh.tag);
            fragment.setCallback(vh.callback);
            fragment.setArguments(vh.bundle);
            ft.add(mMainContentLayoutId, fragment, vh.tag);
        } else {
            fragment.setControllerDate(vh.bundle);

            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        // The commit runs asynchronously, so this index records the tab that was requested.
        mCurrentSelectedTab = vh.tabIndex;
    }

    public boolean isShowing() {
        return isShowing;
    }


    /**
     * A linear scan where the last matching tag wins and an unknown tag falls back to position 0.
     * For example, with tabs A, B and C, onSelect("Z") picks A. A holder with a null tag throws
     * here. The bundle stays on the holder for the next show, and the position becomes the default
     * for later attaches.
     */
    public void onSelect(String tag, Bundle data) {
        int position = 0;
        if (mViewHolderList.isEmpty()) {
            throw new RuntimeException("mViewHolderList is Empty");
        }
        // 当前被选中的标签
        for (int i = 0; i < mViewHolderList.size(); i++) {
            ViewHolder currentTab = mViewHolderList.get(i);
            if (currentTab.tag.equals(tag)) {
                position = i;
            }
        }
        ViewHolder viewHolder = mViewHolderList.get(position); //获取被选中的tag
        viewHolder.bundle = data;
        if (null != mTabSelectListener) {
            mTabSelectListener.onTabSelected(viewHolder);
        }
        mDefaultSelectedTab = position;
    }

    /**
     * 判断这个TAG是否已经显示
     *
     * @param tag
     * @return
     */
    private boolean isFragmentShown(FragmentTransaction ft, String tag) {
        // Returns true only when the tag is already current. Otherwise it hides the visible
        // current fragment in ft as a side effect and returns false.
        boolean isCurrentShown = false;
        if (TextUtils.equals(tag, mCurrentTag)) {
            //将要显示的是当前已经显示的
            isCurrentShown = true;
        } else {
            //隐藏当前的Fragment
            if (!TextUtils.isEmpty(mCurrentTag)) {
                OrderBaseFragment fragment = (OrderBaseFragment) mFragmentActivity.getSupportFragmentManager().findFragmentByTag(mCurrentTag);
                //当存在Fragment并且当前Fragment正在显示的时候，就将它隐藏
                if (null != fragment && !fragment.isHidden()) {
                    ft.hide(fragment);
                }
            }
        }
        return isCurrentShown;
    }

    /**
     * This must run before the bar is attached, because onAttachedToWindow is the only place
     * mRestoreTag is read.
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mRestoreTag = savedInstanceState.getString(KEY_CURRENT_TAG);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Stores null if no fragment has been shown yet; on restore, a null tag leads to the
        // default tab.
        outState.putString(KEY_CURRENT_TAG, mCurrentTag);
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.mTabSelectListener = tabSelectListener;
    }

    /**
     * 通过tag获取Fragment
     *
     * @param tag
     * @return
     */
    private OrderBaseFragment getFragmentInstance(String tag) {
        // Returns the last holder whose tag matches, or null when none does.
        OrderBaseFragment fragment = null;
        for (ViewHolder holder : mViewHolderList) {
            if (TextUtils.equals(tag, holder.tag)) {
                fragment = (OrderBaseFragment) holder.fragment;
            }
        }
        return fragment;
    }

    /**
     * 隐藏所有的Fragment
     */
    public void hideAllFragment() {
        // Hides only fragments the manager already knows by tag, in a separate transaction
        // committed right away.
        if (mViewHolderList == null || mViewHolderList.size() == 0) return;
        FragmentTransaction ft = mFragmentActivity.getSupportFragmentManager().beginTransaction();
        for (ViewHolder holder : mViewHolderList) {
            OrderBaseFragment fragment = (OrderBaseFragment) mFragmentActivity.getSupportFragmentManager().findFragmentByTag(holder.tag);
            //当存在Fragment并且当前Fragment正在显示的时候，就将它隐藏
            if (null != fragment && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }



    public int getCurrentSelectedTab() {
        return mCurrentSelectedTab;
    }

    public List<ViewHolder> getViewHolderList() {
        return mViewHolderList;
    }

    /**
     * Tab点击事件
     */
    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder viewHolderTag);
    }

    /**
     * The title becomes the holder's tag; the callback is handed to the fragment on its first
     * show.
     */
    public static class TabParam {
        public String title;
        public IBaseCallback callback;

        public TabParam(String title) {
            this.title = title;
        }

        public TabParam(String title, IBaseCallback callback) {
            this(title);
            this.callback = callback;
        }
    }



}
