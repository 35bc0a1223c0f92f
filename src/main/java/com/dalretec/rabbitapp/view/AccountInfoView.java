package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.NewConfig;

/**
 * Single callback that delivers a NewConfig for display.
 */
public interface AccountInfoView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showConfig(NewConfig info);
}
