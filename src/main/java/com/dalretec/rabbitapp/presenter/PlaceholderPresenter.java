/*
 * Declares an empty presenter on the raw BasePresenter type, adding no behaviour.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;

public class PlaceholderPresenter extends BasePresenter {
}
