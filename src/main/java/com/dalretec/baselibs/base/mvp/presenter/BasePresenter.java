package com.dalretec.baselibs.base.mvp.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view and the requests made for it; detachView drops the view and cancels them.
 */
public class BasePresenter<V> {
    protected V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        mView = view;
    }

    /** For presenters made before their view: attachView gives it. */
    public BasePresenter() {
    }

    public void attachView(V view) {
        mView = view;
    }

    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    public void detachView() {
        mView = null;
        disposables.clear();
    }
}
