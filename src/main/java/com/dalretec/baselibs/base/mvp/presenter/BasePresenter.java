package com.dalretec.baselibs.base.mvp.presenter;

/**
 * Holds the view a presenter reports to; detachView drops it.
 */
public class BasePresenter<V> {
    protected V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
