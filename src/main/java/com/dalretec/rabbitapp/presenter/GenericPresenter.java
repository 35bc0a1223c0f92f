/*
 * Adds no behaviour to BasePresenter and only binds the view type K to any BaseView, so subclasses
 * such as UserInfoPresenter can pick their own view.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.baselibs.base.mvp.core.BaseView;

/**
 * talk 泛型
 */
public class GenericPresenter<K extends BaseView> extends BasePresenter<K> {

    public GenericPresenter(K view) {
        super(view);
    }
}
