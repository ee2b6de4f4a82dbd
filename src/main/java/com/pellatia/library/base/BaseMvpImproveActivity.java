package com.pellatia.library.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity base for the "improve" screens: sets getContentView() as the layout, binds
 * ButterKnife, registers EventBus when isUserEventBus() says so, then runs initWidget() and
 * initData(). Presenter, status bar, dialogs and the handler come from BaseMvpActivity.
 */
public abstract class BaseMvpImproveActivity<P extends BaseMvpPresenter> extends BaseMvpActivity<P> {
    protected Unbinder unbinder;

    protected abstract int getContentView();

    /**
     * Screens without a presenter need not override this.
     */
    @Override
    protected P createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        if (isUserEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidget();
        initData();
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * Return true to receive EventBus events (registered in onCreate, unregistered in onDestroy).
     */
    public boolean isUserEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * Puts fragment into the container frameLayoutId, replacing what is there.
     */
    protected void addFragment(@IdRes int frameLayoutId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(frameLayoutId, fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
