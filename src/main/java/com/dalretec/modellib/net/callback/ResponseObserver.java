package com.dalretec.modellib.net.callback;

import com.dalretec.modellib.net.ApiErrors;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver that hands on the result, or the error as a message; override either the
 * on* or the handle* pair.
 */
public class ResponseObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T value) {
        handleSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiErrors.getMessage(e));
    }

    public void onError(String errorMsg) {
        handleError(errorMsg);
    }

    public void handleSuccess(T value) {
    }

    public void handleError(String msg) {
    }
}
