package com.dalretec.modellib.net.callback;

import com.dalretec.modellib.net.ApiErrors;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A Flowable subscriber that hands on each item, the error as a message, and the end.
 */
public class BaseObserver<T> extends DisposableSubscriber<T> {
    @Override
    public void onNext(T value) {
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiErrors.getMessage(e));
    }

    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
