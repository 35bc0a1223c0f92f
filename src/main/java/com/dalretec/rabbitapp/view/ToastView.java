package com.dalretec.rabbitapp.view;

/**
 * Single callback that opens the payment a prepay answer names.
 */
public interface ToastView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void openPayUrl(String url);
}
