/*
 * MVP view with a single onLoaded callback.
 */
package com.dalretec.rabbitapp.view;

public interface SimpleView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void onLoaded();
}
