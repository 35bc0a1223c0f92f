/*
 * Fires one UserManager.submit request and ignores the outcome, because both handlers only call
 * the base methods, so nothing reaches a view. It extends BasePresenter with no view type and
 * declares no constructor, so it relies on BasePresenter having a no-argument constructor.
 */
package com.dalretec.rabbitapp.presenter;

import com.dalretec.baselibs.base.mvp.presenter.BasePresenter;
import com.dalretec.modellib.net.response.BaseResult;
import com.dalretec.modellib.net.callback.ResultSubscriber;
import com.dalretec.modellib.service.UserManager;

public class SimpleRequestPresenter extends BasePresenter {

    public void requestSimple(String param) {
        addSubscribe(UserManager.submit(param)
                    .subscribeWith(new ResultSubscriber<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            super.onNext(baseResult);
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                        }
                    }));
    }
}
