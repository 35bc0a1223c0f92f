/*
 * BasicMvpView that adds one hideLoading callback.
 */
package com.dalretec.rabbitapp.view;

public interface RefreshView extends com.dalretec.baselibs.base.mvp.view.BasicMvpView {
    void hideLoading();
}
