/*
 * MVP view with one callback that delivers a SayHelloInfo result.
 */
package com.dalretec.rabbitapp.view;

import com.dalretec.modellib.data.model.SayHelloInfo;

public interface ResultView extends com.dalretec.baselibs.base.mvp.view.MvpView {
    void showResult(SayHelloInfo sayHelloInfo);
}
