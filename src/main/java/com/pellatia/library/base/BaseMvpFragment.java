/*
 * Extends BaseFragment with a cached root view, ButterKnife binding, optional EventBus
 * registration, overridable setup hooks and lazy loading for fragments in a ViewPager. On the
 * first onCreateView it inflates getLayoutId and then, in order, runs onBindViewBefore, binding,
 * onRestartInstance, the load check, initWidget and initData. Later calls return the same root
 * after detaching it from its old parent. lazyLoad runs once the view is initialized and the
 * user-visible hint is true; stopLoad runs when the hint turns false after a load. onDestroyView
 * resets both flags.
 */
package com.pellatia.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMvpFragment<P extends BaseMvpPresenter> extends BaseFragment<P> {
    /**
     * Survives onDestroyView, so a recreated view returns this same instance.
     */
    protected View mRoot;  //缓存该fragment的根视图
    protected Unbinder unbinder = null;  //ButterKnife
    protected Bundle mBundle;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * True from onCreateView until onDestroyView; until then, visibility changes do not trigger
     * loading.
     */
    protected boolean isInit = false;// 视图是否已初始化
    /**
     * Becomes true after lazyLoad; only then does a hidden fragment get stopLoad.
     */
    protected boolean isLoad = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments may return null, and then initBundle receives null.
        mBundle = getArguments();
        initBundle(mBundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot != null) {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned. This branch does not rebind views, rerun initWidget
            // or initData, or call the load check.
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
            // 当前视图需要初始化
            isInit = true;
        } else {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            mInflater = inflater;
            // 当前视图需要初始化
            isInit = true;

            // EventBus registration happens here, before ButterKnife binds the views.
            onBindViewBefore(mRoot);
            // Fragment使用ButterKnife 绑定View必须在View创建成功后
            unbinder = ButterKnife.bind(this, mRoot);
            if (savedInstanceState != null) {
                onRestartInstance(savedInstanceState);
            }

            // If the fragment is already visible, lazyLoad runs here, before initWidget and
            // initData.
            isCanLoadData();
            initWidget(mRoot);
            initData();
        }

        return mRoot;
    }


    /**
     * 绑定View之前的初始化操作
     */
    protected void onBindViewBefore(View root) {
        if (isUserEventBus()) {
            onRegisterEventBus();
        }
    }

    /**
     * 初始化bundle
     */
    protected void initBundle(Bundle savedInstanceState) {

    }

    /**
     * 初始化控件
     */
    protected void initWidget(View root) {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }


    /**
     * mRoot must exist, so this works only after onCreateView; the cast is unchecked and a wrong T
     * fails at the caller.
     */
    protected <T extends View> T findView(@IdRes int id) {
        return (T) mRoot.findViewById(id);
    }


    protected <T extends Serializable> T getBundleSerializable(String key) {
        // Returns null when there were no arguments or the key is absent.
        return mBundle == null ? null : (T) mBundle.getSerializable(key);
    }


    protected <T extends View> T setGone(@IdRes int id) {
        // The id must exist in mRoot, otherwise setVisibility is called on null.
        T t = (T) mRoot.findViewById(id);
        t.setVisibility(View.GONE);
        return t;
    }


    protected <T extends View> T setVisibility(@IdRes int id) {
        T t = (T) mRoot.findViewById(id);
        t.setVisibility(View.VISIBLE);
        return t;
    }


    protected void setInVisibility(@IdRes int id) {
        View t = mRoot.findViewById(id);
        t.setVisibility(View.INVISIBLE);
    }


    protected abstract int getLayoutId();

    /**
     * 恢复保存的状态，在onCreateView中创建视图时调用
     */
    protected void onRestartInstance(Bundle savedInstanceState) {

    }


    protected void setText(int id, String text) {
        TextView textView = (TextView) findView(id);
        // Null or empty text leaves the current text as it is.
        if (!(TextUtils.isEmpty(text))) {
            textView.setText(text);
        }

    }

    protected void setText(int id, String text, String ifTip) {
        TextView textView = (TextView) findView(id);
        if (TextUtils.isEmpty(text)) {
            textView.setText(ifTip);
        } else {
            textView.setText(text);
        }
    }


    protected void setTextEmptyGone(@IdRes int id, String text) {
        TextView textView = (TextView) findView(id);
        // Non-empty text only sets the text, so a view hidden by an earlier call stays gone.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // isUserEventBus must return the same value here as in onBindViewBefore, so that
        // registering and unregistering pair up.
        if (isUserEventBus()) {
            onDestoryEventBus();
        }
        if (unbinder != null) {
            // Unbinding happens in onDestroy rather than onDestroyView because the bound root is
            // kept for reuse.
            unbinder.unbind();
        }
        mBundle = null;
    }

    /**
     * 注册EventBus
     */
    public void onRegisterEventBus() {
        EventBus.getDefault().register(this);
    }


    /**
     * 销毁EventBus
     */
    public void onDestoryEventBus() {
        EventBus.getDefault().unregister(this);

    }

    /**
     * 是否使用EventBus，需要时子类覆盖返回true
     */
    public boolean isUserEventBus() {
        return false;
    }


    /**
     * viewpager 中fragment使用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, isInit is false and this call does nothing.
        isCanLoadData();

    }

    private void isCanLoadData() {
        //条件是view初始化完成并且对用户可见
        if (isInit) {
            // Runs on every visible hint, not just the first: the hints true, false, true give
            // lazyLoad, stopLoad, lazyLoad.
            if (getUserVisibleHint()) {
                lazyLoad();
                isLoad = true;
            } else {
                if (isLoad) {
                    stopLoad();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //重置初始化和加载状态
        isInit = false;
        isLoad = false;
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
    }

    /**
     * 这个是view 不可见时候执行
     */
    protected void stopLoad() {
    }


}
