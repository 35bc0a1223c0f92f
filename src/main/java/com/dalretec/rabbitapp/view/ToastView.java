package com.dalretec.rabbitapp.view;

/**
 * Single callback that shows a toast message.
 */
public interface ToastView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showToast(String message);
}
