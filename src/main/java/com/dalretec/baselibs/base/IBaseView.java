package com.dalretec.baselibs.base;

import android.view.View;

/**
 * A screen part built from a layout id, or from a ready view when getContentView is not null.
 */
public interface IBaseView {
    int getContentViewId();

    View getContentView();

    void initView();

    void init();

    default void initData() {
    }
}
