package com.pellatia.library.base;

/**
 * Base presenter: holds the view between onAttach and onDettach. getView() is null once detached,
 * so callbacks arriving after the screen is gone must check it.
 */
public abstract class BaseMvpPresenter<V> {
    private V mView;

    public void onAttach(V view) {
        mView = view;
    }

    public void onDettach() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
