package com.dalretec.baselibs.base.mvp.view;

/**
 * A screen a presenter reports to; tips are short messages for the user.
 */
public interface MvpView {
    void onTipMsg(String msg);

    void onTipMsg(int strId);
}
