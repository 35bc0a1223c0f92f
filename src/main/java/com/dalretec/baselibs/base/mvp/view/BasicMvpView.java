package com.dalretec.baselibs.base.mvp.view;

import com.dalretec.baselibs.base.mvp.core.BaseView;

/**
 * A view a presenter reports to without tips.
 */
public interface BasicMvpView extends BaseView {
}
