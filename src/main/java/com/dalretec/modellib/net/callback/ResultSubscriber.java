package com.dalretec.modellib.net.callback;

import com.dalretec.modellib.net.ApiErrors;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * A Flowable subscriber that hands on each result (onSafeNext only when it is not null), or the
 * error as a message; override the members wanted.
 */
public class ResultSubscriber<T> extends DisposableSubscriber<T> {
    @Override
    public void onNext(T value) {
        if (value != null) {
            onSafeNext(value);
        }
    }

    public void onSafeNext(T value) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiErrors.getMessage(e));
    }

    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }
}
