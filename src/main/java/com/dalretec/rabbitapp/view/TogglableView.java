/*
 * MVP view with a pair of callbacks that enable or disable it.
 */
package com.dalretec.rabbitapp.view;

public interface TogglableView extends com.dalretec.baselibs.base.mvp.view.MvpView {

    void enable();

    void disable();
}
